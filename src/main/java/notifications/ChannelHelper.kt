package notifications

import android.app.NotificationChannel
import android.app.NotificationManager

/** The "Items" notification channel of the pushed messages. */
object ChannelHelper {
    @JvmStatic
    fun prepareChannels() {}

    @JvmStatic
    fun buildChannel(name: String) = NotificationChannel("Items", name, NotificationManager.IMPORTANCE_DEFAULT)
}
