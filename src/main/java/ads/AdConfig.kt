package ads

import androidx.fragment.app.FragmentActivity
import app.ads.AdClosedListener

/**
 * The interstitial gate before an action. Ads are stand-ins here (see stubs/): no interstitial
 * ever loads, so the gate's no-ad path runs the action at once.
 */
object AdConfig {
    @JvmStatic
    fun showAdThen(activity: FragmentActivity, listener: AdClosedListener) = listener.onAdClosed()
}
