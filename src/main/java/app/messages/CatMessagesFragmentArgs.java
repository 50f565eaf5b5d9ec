/*
 * Holds the three navigation arguments cat, mtitle and msgId for a fragment and rebuilds them from
 * a Bundle. fromBundle reads each key when it is present and uses a fixed default when it is
 * absent. A key that is present but holds null is rejected. equals, hashCode and toString all work
 * from the same three fields, so two instances built from bundles with the same values compare
 * equal.
 */
package app.messages;

import android.os.Bundle;

import checks.Intrinsics;
import helpers.HashHelper;
import navigation.NavArgs;
import text.BuilderAppender;

public final class CatMessagesFragmentArgs implements NavArgs {
    public final String cat;
    public final String mtitle;
    public final int msgId;

    public CatMessagesFragmentArgs(String cat, String mtitle, int msgId) {
        this.cat = cat;
        this.mtitle = mtitle;
        this.msgId = msgId;
    }

    /**
     * Defaults apply only to missing keys. A bundle with no keys yields the built-in cat string,
     * mtitle "1" and msgId 0. A bundle holding "cat" mapped to null throws
     * IllegalArgumentException instead of falling back.
     */
    public static final CatMessagesFragmentArgs fromBundle(Bundle bundle) {
        String value;
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String cat = "http://policy.example/app/privacy_policy.html";

        // The class loader is set before any value is read, so the bundle unpacks its contents
        // with this class's loader.
        bundle.setClassLoader(CatMessagesFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("cat")) {
            value = bundle.getString("cat");
            if (value == null) {
                throw new IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value.");
            }

            cat = value;
        }

        value = "1";
        if (bundle.containsKey("mtitle")) {
            String title = bundle.getString("mtitle");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"mtitle\" is marked as non-null but was passed a null value.");
            }

            value = title;
        }

        int msgId = bundle.containsKey("msgId") ? bundle.getInt("msgId") : 0;
        return new CatMessagesFragmentArgs(cat, value, msgId);
    }

    @Override
    public final boolean equals(Object o) {
        boolean same = true;
        if (this != o) {
            boolean result;
            if (o instanceof CatMessagesFragmentArgs) {
                CatMessagesFragmentArgs other = (CatMessagesFragmentArgs)o;
                if (!Intrinsics.areEqual(this.cat, other.cat)) {
                    result = false;
                } else if (!Intrinsics.areEqual(this.mtitle, other.mtitle)) {
                    result = false;
                } else {
                    if (this.msgId == other.msgId) {
                        return same;
                    }

                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // cat is dereferenced directly here. mtitle goes to HashHelper.combineHash together with
        // the running hash and the multiplier 31, and msgId is added last.
        int hash = this.cat.hashCode() * 31;

        return HashHelper.combineHash(this.mtitle, hash, 31) + this.msgId;
    }

    @Override
    public final String toString() {
        return BuilderAppender.appendAndBuild(new StringBuilder("CatMessagesFragmentArgs(cat=").append(this.cat).append(", mtitle=").append(this.mtitle).append(", msgId="), this.msgId, ')');
    }
}
