package app.ads

/** Runs the action that waited for the interstitial ad to close. */
fun interface AdClosedListener {
    fun onAdClosed()
}
