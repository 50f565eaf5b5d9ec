package support

import android.app.NotificationChannel
import android.app.NotificationManager

/** The "Default" notification channel of the update notifications. */
object ChannelBuilder {
    @JvmStatic
    fun buildDefaultChannel() = NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_HIGH)
}
