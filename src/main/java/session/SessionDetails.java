/*
 * Value holder for a session id string, with equality, hash and text based on that id alone.
 */
package session;

import g3.p_2;

import z8.k_2;

public final class SessionDetails {
    public final String sessionId;

    public SessionDetails(String sessionId) {
        k_2.l(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails2 = (SessionDetails) obj;
        return k_2.e(this.sessionId, sessionDetails2.sessionId);
    }

    @Override
    public final int hashCode() {
        // Uses the id's String hash, so two equal ids always give equal hashes.
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        // The text is built from the prefix, the id and a closing parenthesis passed together to
        // p_2.m.
        return p_2.m(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
