// Plain stand-in for the app's analytics helpers (analytics is a service): events are dropped.
package tracking

import android.os.Bundle

object ResultUtils {
    @JvmStatic
    fun logEvent(name: String) {}

    @JvmStatic
    fun logValue(value: Int, name: String) {}

    @JvmStatic
    fun logEventWithParams(params: Bundle, name: String) {}
}
