package app.ads

/** Runs an action once the interstitial ad before it is closed (or when no ad is shown). */
fun interface AdClosedListener {
    fun onAdClosed()
}
