/*
 * An update success result carrying a count named messages, compared, hashed and printed by that
 * count alone.
 */
package app.viewmodel;

public final class UpdateSuccess extends UpdateResult {
    public final int messages;

    public UpdateSuccess(int messages) {
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSuccess)) {
            return false;
        }
        UpdateSuccess other = (UpdateSuccess) obj;
        return this.messages == other.messages;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, so UpdateSuccess(5) hashes to 5 and equal counts always
        // give equal hashes.
        return this.messages;
    }

    @Override
    public final String toString() {
        return "UpdateSuccess(messages=" + this.messages + ')';
    }
}
