// Stand-in for the User Messaging Platform's consent form (the UMP SDK is not served here):
// only the dismissal listener that the app's code implements.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
