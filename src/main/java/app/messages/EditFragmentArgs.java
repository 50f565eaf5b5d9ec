/*
 * Navigation arguments for the edit screen, holding one required StatusMessageDetail stored in the
 * bundle under "mmm". fromBundle throws a different exception for each failure: a missing key, a
 * class that is neither Parcelable nor Serializable, or a null value. equals and hashCode depend
 * only on that one field.
 */
package app.messages;

import android.os.Bundle;
import android.os.Parcelable;

import com.dorbelio.msgar.data.StatusMessageDetail;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

import java.io.Serializable;

public final class EditFragmentArgs implements NavArgs {

    public final StatusMessageDetail detail;

    public EditFragmentArgs(StatusMessageDetail statusMessageDetail) {
        this.detail = statusMessageDetail;
    }

    public static final EditFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before reading so the bundle can rebuild StatusMessageDetail
        // from this app's classes.
        bundle.setClassLoader(EditFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("mmm")) {
            throw new IllegalArgumentException("Required argument \"mmm\" is missing and does not have an android:defaultValue");
        }
        // This tests the class, not the stored value, so it gives the same outcome on every call.
        if (!Parcelable.class.isAssignableFrom(StatusMessageDetail.class) && !Serializable.class.isAssignableFrom(StatusMessageDetail.class)) {
            throw new UnsupportedOperationException(StatusMessageDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The cast throws ClassCastException if "mmm" holds an object of another type.
        StatusMessageDetail statusMessageDetail = (StatusMessageDetail) bundle.get("mmm");
        if (statusMessageDetail != null) {
            return new EditFragmentArgs(statusMessageDetail);
        }
        throw new IllegalArgumentException("Argument \"mmm\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.detail, ((EditFragmentArgs) other).detail);
    }

    @Override
    public final int hashCode() {
        // detail is dereferenced without a null check; fromBundle never builds an instance with a
        // null detail.
        return this.detail.hashCode();
    }

    @Override
    public final String toString() {
        return "EditFragmentArgs(mmm=" + this.detail + ")";
    }
}
