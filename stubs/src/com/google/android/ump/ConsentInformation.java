// Stand-in for Google's User Messaging Platform (the ads consent service): the update grants
// consent at once, without any form.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    private boolean granted;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public static final class FormError {
    }

    public boolean canRequestAds() {
        return granted;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        granted = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
