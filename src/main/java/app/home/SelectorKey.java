/*
 * Wraps an rc.a_2 value so that two wrappers compare and hash by that value. The kind field
 * selects a switch branch in equals and hashCode, but every branch, default included, runs the
 * same test, so kind never changes the outcome. Another object counts as equal only if it
 * implements both v1.b_2 and sc.g_2 and its b() result passes z8.k_2.e against key.
 */
package app.home;

public final class SelectorKey implements v1.b_2, sc.g_2 {

    /**
     * Stored but unused as a selector of behaviour: kinds 0 to 17, any larger value and any
     * negative value all take an identical path.
     */
    public final int kind;
    /**
     * key is both what equals compares and what b() returns. A null key makes hashCode throw
     * NullPointerException.
     */
    public final rc.a_2 key;

    /**
     * The constructor takes key first and kind second; both fields are final and set once here.
     */
    public SelectorKey(rc.a_2 key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    // Equality depends only on the wrapped function.
    @Override
    public final boolean equals(Object other) {
        // equal starts false and turns true only when both interface checks and the key comparison
        // pass. instanceof rejects null, so equals(null) returns false.
        boolean equal = false;
        switch (kind) {
            case 0:
                // Both interfaces are required: an object that implements only sc.g_2 and whose
                // b() returns this same key still compares unequal.
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        // Each case returns its own result at once; no case falls through to the
                        // next.
                        equal = true;
                    }
                }
                return equal;
            // Because the test compares key with other.b(), wrappers of different kinds over one
            // key are equal; for example, kind 0 and kind 17 give true.
            case 1:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 2:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 3:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 4:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 5:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 6:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 7:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 8:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 9:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 10:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 11:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 12:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 13:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 14:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 15:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 16:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            case 17:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
            // Default covers kind 18 and above and every negative kind, with the same test as the
            // numbered cases.
            default:
                if (other instanceof v1.b_2 && other instanceof sc.g_2) {
                    if (z8.k_2.e(key, ((sc.g_2) other).b())) {
                        equal = true;
                    }
                }
                return equal;
        }

    }

    /**
     * Exposes key typed as fc.a_2; equals on another SelectorKey compares against this value.
     */
    @Override
    public final fc.a_2 b() {
        return this.key;
    }

    @Override
    public final int hashCode() {
        // Every branch returns key.hashCode(), so two wrappers of the same key object hash alike
        // whatever their kinds, for example 3 and 12.
        switch (kind) {
            case 0:
                return this.key.hashCode();
            case 1:
                return this.key.hashCode();
            case 2:
                return this.key.hashCode();
            case 3:
                return this.key.hashCode();
            case 4:
                return this.key.hashCode();
            case 5:
                return this.key.hashCode();
            case 6:
                return this.key.hashCode();
            case 7:
                return this.key.hashCode();
            case 8:
                return this.key.hashCode();
            case 9:
                return this.key.hashCode();
            case 10:
                return this.key.hashCode();
            case 11:
                return this.key.hashCode();
            case 12:
                return this.key.hashCode();
            case 13:
                return this.key.hashCode();
            case 14:
                return this.key.hashCode();
            case 15:
                return this.key.hashCode();
            case 16:
                return this.key.hashCode();
            case 17:
                return this.key.hashCode();
            default:
                return this.key.hashCode();
        }
    }
}
