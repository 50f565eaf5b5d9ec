/*
 * An update failure result wrapping one UpdateFailure, with equality, hash and text based on that
 * failure.
 */
package app.viewmodel;

import app.viewmodel.UpdateFailure;

public final class UpdateError extends UpdateResult {
    public final UpdateFailure error;

    public UpdateError(UpdateFailure error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateError)) {
            return false;
        }
        UpdateError other = (UpdateError) obj;
        // Failures are compared by reference, so two UpdateErrors are equal only when they hold
        // the very same UpdateFailure object.
        return this.error == other.error;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateError(error=" + this.error + ")";
    }
}
