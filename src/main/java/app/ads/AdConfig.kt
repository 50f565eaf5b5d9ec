package app.ads

import android.app.Activity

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
}
