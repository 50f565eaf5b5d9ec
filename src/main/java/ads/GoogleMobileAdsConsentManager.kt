package ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/** Gathers the user's ads consent (UMP) for the launcher before the ads start. */
class GoogleMobileAdsConsentManager(activity: Activity) {
    @JvmField
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)

    /** Updates the consent information, then calls [onDone] whether it succeeded or not. */
    fun gatherConsent(activity: Activity, onDone: () -> Unit) {
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(),
            { onDone() }, { onDone() })
    }
}
