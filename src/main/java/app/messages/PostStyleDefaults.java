/*
 * Holds a single static ItemCallbacks instance, created when the class loads.
 */
package app.messages;

import callbacks.ItemCallbacks;

public abstract class PostStyleDefaults {
    public static final ItemCallbacks defaults = new ItemCallbacks(27, 0);
}
