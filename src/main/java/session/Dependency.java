/*
 * Pairs a mutex with a subscriber that starts null and can be set later, since the field is
 * mutable; equality, hash and text use both.
 */
package session;

import n8.j_2;

import z8.k_2;

public final class Dependency {
    public final id.a_2 mutex;
    public j_2 subscriber;

    public Dependency(id.d_2 mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        if (!k_2.e(this.mutex, dependency.mutex)) {
            return false;
        }
        if (!k_2.e(this.subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the mutex hash times 31 plus the subscriber hash, adding 0 when the
        // subscriber is null; a mutex hash of 2 with no subscriber gives 62.
        int result = this.mutex.hashCode() * 31;
        j_2 subscriber = this.subscriber;
        return result + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
