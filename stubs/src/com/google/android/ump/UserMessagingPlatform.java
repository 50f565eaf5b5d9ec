// Stand-in for the User Messaging Platform (the UMP SDK is not served here): no consent is
// required on this machine, so the privacy-options form has nothing to show and is dismissed at
// once with the error the real SDK gives in that case.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
    }
}
