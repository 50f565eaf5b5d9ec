package app.viewmodel;

/**
 * Why a sync failed: no connection, a server error, a background error that is not shown, or a
 * failed first-run setup.
 */
public enum UpdateFailure {
    NO_CONNECTION, OTHER_ERROR, SILENT_ERROR, SETUP_ERROR
}
