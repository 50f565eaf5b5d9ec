package ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

/** The app's ads and consent entry points (named rb./app.ads./ads.AdConfig by its callers). */
object AdConfig {
    /** Opens the privacy-options (GDPR) form; the callback hears when it closes. */
    @JvmStatic
    fun showConsentForm(activity: Activity, callback: ConsentForm.OnConsentFormDismissedListener) =
        UserMessagingPlatform.showPrivacyOptionsForm(activity, callback)
}
