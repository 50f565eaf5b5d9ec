/*
 * Holds the two string arguments passed through navigation and rebuilds them from a Bundle.
 * fromBundle demands both msgText and catText as keys with non-null values. Otherwise it throws
 * IllegalArgumentException with a message naming the first one that fails. equals, hashCode and
 * toString all compare or print both fields.
 */
package app.messages;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class InstantMessageFragmentArgs implements NavArgs {
    public final String msgText;
    public final String catText;

    public InstantMessageFragmentArgs(String msgText, String catText) {
        this.msgText = msgText;
        this.catText = catText;
    }

    public static final InstantMessageFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(InstantMessageFragmentArgs.class.getClassLoader());
        // Presence is checked apart from nullness: a missing key and a key mapped to null raise
        // different messages.
        if (!bundle.containsKey("msgText")) {
            throw new IllegalArgumentException("Required argument \"msgText\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("msgText");
        // msgText is validated completely before catText is looked at, so when both are bad the
        // error names msgText.
        if (string == null) {
            throw new IllegalArgumentException("Argument \"msgText\" is marked as non-null but was passed a null value.");
        } else if (!bundle.containsKey("catText")) {
            throw new IllegalArgumentException("Required argument \"catText\" is missing and does not have an android:defaultValue");
        } else {
            String string2 = bundle.getString("catText");
            if (string2 != null) {
                return new InstantMessageFragmentArgs(string, string2);
            }
            throw new IllegalArgumentException("Argument \"catText\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstantMessageFragmentArgs)) {
            return false;
        }
        InstantMessageFragmentArgs messageFragmentArgs = (InstantMessageFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.msgText, messageFragmentArgs.msgText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.catText, messageFragmentArgs.catText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times msgText's hash plus catText's hash. With hashes 2 and 5 for msgText and
        // catText, that is 67, and equal objects always match.
        return this.catText.hashCode() + this.msgText.hashCode() * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("InstantMessageFragmentArgs(msgText=");
        stringBuilder.append(msgText);
        stringBuilder.append(", catText=");
        return HashHelper.finishToString(stringBuilder, catText, ')');
    }
}
