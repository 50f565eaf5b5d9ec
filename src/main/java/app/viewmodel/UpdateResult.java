package app.viewmodel;

/**
 * A state of the message sync, as the sync status live data carries it.
 */
public abstract class UpdateResult {
}
