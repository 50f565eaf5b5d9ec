// Plain stand-in for the app's analytics logger (analytics is a service): events are dropped.
package analytics

import android.os.Bundle

object AnalyticsLogger {
    @JvmStatic
    fun getInstance() = this

    fun logEvent(params: Bundle?, name: String) {}
}
