/*
 * Wraps a mutable token string; equality, hash and text are all based on that string.
 */
package auth;

import g3.c_2;
import g3.f_2;

import java.util.Arrays;

public final class AccessToken {
    public String token;

    @Override
    public final boolean equals(Object obj) {
        // There is no identity shortcut, and anything that is not an AccessToken, null included,
        // is unequal.
        if (!(obj instanceof AccessToken)) {
            return false;
        }
        AccessToken accessToken = (AccessToken) obj;
        return f_2.o(this.token, accessToken.token);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the token's hash, or just 31 when the token is
        // null.
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final String toString() {
        c_2 toStringHelper = new c_2(this);
        toStringHelper.c(this.token, "token");
        return toStringHelper.toString();
    }
}
