/*
 * Holds one shared IndexedLambda, created once with arguments 16 and 0.
 */
package app.home;

import lambdas.IndexedLambda;

public abstract class GridDefaults {
    public static final IndexedLambda defaults = new IndexedLambda(16, 0);
}
