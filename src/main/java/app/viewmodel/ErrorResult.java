/*
 * An error load result whose message is the fixed text "Wrong credentials"; equality, hash and
 * text depend only on that message.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends LoadResult {
    public final String message;

    public ErrorResult() {
        // No constructor takes a message, so every ErrorResult carries the same text and equals
        // every other ErrorResult.
        this.message = "Wrong credentials";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult other = (ErrorResult) obj;
        if (!Intrinsics.areEqual(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
