/*
 * Holds a single static ItemComparators instance, created when the class loads.
 */
package app.messages;

import comparators.ItemComparators;

public abstract class PostSizeDefaults {
    public static final ItemComparators defaults = new ItemComparators(24, 0);
}
