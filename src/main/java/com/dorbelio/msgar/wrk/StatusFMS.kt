/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications, and
 * also provides the update notification that DownloadWorker calls. onMessageReceived dispatches on
 * the data map's action value: two actions open HomeActivity with that action, one opens a link,
 * and ACTION_UPDATE reuses showUpdateNotification with a count of 0. Each notification gets a
 * back-stack PendingIntent and is posted only if POST_NOTIFICATIONS is granted.
 * showUpdateNotification is gated by the UPDATED preference, which DownloadWorker sets and this
 * method clears after posting.
 */
package com.dorbelio.msgar.wrk

import com.google.firebase.analytics.FirebaseAnalytics
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import notifications.ChannelHelper
import com.dorbelio.msgar.utils.AppPrefs
import support.ChannelBuilder

class StatusFMS : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // A null sender throws here, and the catch below drops the whole message.
            val from = remoteMessage.from!!
            val msg = remoteMessage.data

            if (msg.containsKey("action")) {
                // Actions other than the four listed are ignored. A missing title, text or link
                // makes a handler's cast throw, and that is caught below too.
                when (msg["action"] as String) {
                    "ACTION_SHOW_NEW" -> {
                        showActionNotification(msg)
                    }
                    "ACTION_SHOW_FRIDAY" -> {
                        showActionNotification(msg)
                    }
                    "ACTION_VIEW_URL" -> {
                        showLinkNotification(msg)
                    }
                    "ACTION_UPDATE" -> {
                        showUpdateNotification(applicationContext, 0, msg, false)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens HomeActivity in a cleared new task, passing the received action both as the intent
     * action and as an action extra.
     */
    fun showActionNotification(msg: Map<String, String>) {
        val notificationIntent = Intent(this, HomeActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.action = msg["action"] as String
        notificationIntent.putExtra("action", msg["action"] as String)

        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntentWithParentStack(notificationIntent)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes a later PendingIntent for an equal intent
        // reuse this one with the new extras. FLAG_IMMUTABLE is added only from API 23, where it
        // exists.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else -> PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val builder = NotificationCompat.Builder(this, "Items").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(msg["title"] as String)
            setContentText(msg["text"] as String)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)
        }

        // The channel is created before the permission check, so it exists even when posting is
        // refused.
        createChannel()

        val notificationManager = NotificationManagerCompat.from(this)
        if (ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Fixed id 5 is shared with showLinkNotification, so a new action or link notification
        // replaces the one already shown.
        notificationManager.notify(5, builder.build())
    }

    /**
     * Builds a view intent for the link value. A missing link throws on its cast before any
     * notification is built.
     */
    fun showLinkNotification(msg: Map<String, String>) {
        val notificationIntent = Intent(Intent.ACTION_VIEW)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.action = Intent.ACTION_VIEW
        notificationIntent.data = Uri.parse(msg["link"] as String)

        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntentWithParentStack(notificationIntent)
        }

        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else -> PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val builder = NotificationCompat.Builder(this, "Items").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(msg["title"] as String)
            setContentText(msg["text"] as String)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)
        }

        createChannel()

        val notificationManager = NotificationManagerCompat.from(this)
        if (ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(5, builder.build())
    }

    /**
     * Runs only on API 26 and above. The channel comes from ChannelHelper with the localized name
     * and is given the localized description before it is registered.
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            ChannelHelper.prepareChannels()
            val channel: NotificationChannel = ChannelHelper.buildChannel(name)
            channel.setDescription(description)
            val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Posts the update notification only while UPDATED is true, then clears the flag, so each
         * time the flag is set at most one notification follows. It returns early and leaves the
         * flag set when the flag is false or the permission is missing.
         */
        @JvmStatic
        fun showUpdateNotification(
            context: Context,
            msgCount: Int,
            msg: Map<String, String>,
            fromWorker: Boolean,
        ) {
            val updateStatus = AppPrefs.getBoolean(context, "UPDATED", false)
            if (!updateStatus) {
                return
            }

            val notificationIntent = Intent(context, HomeActivity::class.java)
            notificationIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            notificationIntent.action = "ACTION_SHOW_NEW"
            notificationIntent.putExtra("action", "ACTION_SHOW_NEW")

            val stackBuilder = TaskStackBuilder.create(context).apply {
                addNextIntentWithParentStack(notificationIntent)
            }

            val resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else -> PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            // The worker always passes a positive count, so its notification text is built from
            // that count. The ACTION_UPDATE path passes 0 and so shows the message's own text
            // field.
            val text = if (msgCount > 0) {
                "$msgCount رسالة جديدة"
            } else {
                msg["text"] as String
            }

            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Uses the Default channel id with the default notification sound. setOnlyAlertOnce
            // below keeps reposts silent while the notification is still showing.
            val notificationBuilder = NotificationCompat.Builder(context, "Default").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(msg["title"] as String)
                setContentText(text)
                setSound(sound)
            }

            notificationBuilder.apply {
                setAutoCancel(true)
                setContentIntent(resultPendingIntent)
                setOnlyAlertOnce(true)
                priority = NotificationCompat.PRIORITY_HIGH
                color = ContextCompat.getColor(context, R.color.notColor)
            }

            val notificationManager = NotificationManagerCompat.from(context)
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Returning here leaves UPDATED true, so a later call can still post once the
                // permission is granted.
                return
            }

            val systemNotificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // On API 26 and above, the default channel is registered just before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelHelper.prepareChannels()
                systemNotificationManager.createNotificationChannel(ChannelBuilder.buildDefaultChannel())
            }

            // Id 0 keeps a single update notification, separate from id 5 used by the action and
            // link notifications.
            notificationManager.notify(0, notificationBuilder.build())

            var action = "NOTIFY_UPDATE"
            // The event name tells worker calls apart from ACTION_UPDATE messages. A logging
            // failure is ignored so that the flag below is still cleared.
            if (fromWorker) {
                action = "NOTIFY_UPDATE_BY_WRK"
            }
            try {
                FirebaseAnalytics.getInstance(context).logEvent(action, null)
            } catch (ex: Exception) {
            }

            // Clearing the flag is the last step, so any exception earlier in this method leaves
            // it set.
            AppPrefs.putBoolean(context, "UPDATED", false)
        }
    }
}
