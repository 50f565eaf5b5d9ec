package ads

import android.app.Activity
import app.ads.AdClosedListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

/**
 * The interstitial-ad gate before an action. The ads SDK is a stand-in that loads no ad, so no
 * ad is ever ready and the action runs at once.
 */
object AdConfig {
    /** A loaded interstitial would be shown here and the listener told when it closes. */
    @JvmStatic
    fun showAd(activity: Activity, listener: AdClosedListener) {
        listener.onAdClosed()
    }

    /** Opens the privacy-options (GDPR) form; the callback hears when it closes. */
    @JvmStatic
    fun showConsentForm(activity: Activity, callback: ConsentForm.OnConsentFormDismissedListener) =
        UserMessagingPlatform.showPrivacyOptionsForm(activity, callback)
}
