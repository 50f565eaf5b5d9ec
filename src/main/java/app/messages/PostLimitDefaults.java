/*
 * Keeps one shared ItemComparators instance, built once when the class loads.
 */
package app.messages;

import comparators.ItemComparators;

public abstract class PostLimitDefaults {
    public static final ItemComparators defaults = new ItemComparators(20, 0);
}
