/*
 * Holds one shared IndexedFunction, created once with arguments 17 and 0.
 */
package app.home;

import functions.IndexedFunction;

public abstract class ListDefaults {
    public static final IndexedFunction defaults = new IndexedFunction(17, 0);
}
