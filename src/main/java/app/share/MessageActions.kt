/*
 * Turns a chosen ActionType and message text into an Android action (a share chooser, a share
 * aimed at one installed app, or a clipboard copy), and recomputes per-subcategory message counts
 * after a Room auto-migration. The performMessageAction and shareOrCopy entry points both lead
 * into shareText, shareToPackage and copyToClipboard, and shareToPackage drops back to shareText
 * whenever it cannot reach its target app. The companion also queues a recurring DownloadWorker
 * job and builds MessageCategoryItem values. Most steps catch their own exceptions and only print
 * them, so a failed share or copy does not reach the caller.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import app.home.MessageDirections
import app.messages.MessageCategoryItem
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.utils.AppPrefs
import com.dorbelio.msgar.wrk.DownloadWorker
import java.util.concurrent.TimeUnit
import action.ActionType

/**
 * The kind value decides what each overridden interface method does, so one instance behaves
 * differently depending on how it was constructed.
 */
class MessageActions : AutoMigrationSpec {
    /**
     * Set once by whichever constructor runs: the no-argument constructor stores 15 and the
     * one-argument constructor stores its argument unchanged.
     */
    var kind: Int

    constructor() {
        this.kind = 15
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    // ids not listed here fall back to 8
    constructor(kind: Int, unused: Int) {
        // Only kind matters here; the second argument is never read.
        this.kind = when (kind) {
            // For example, MessageActions(20, 0) keeps kind 20, while MessageActions(12, 0) stores
            // 8.
            9, 10, 11, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> kind
            else -> 8
        }
    }

    /**
     * Every branch returns MessageDirections.fromDetail for the same detail, so the result is the
     * same whatever kind holds.
     */
    fun getMessageItem(statusMessageDetail: StatusMessageDetail): NavDirections {
        return when (this.kind) {
            19 -> MessageDirections.fromDetail(statusMessageDetail)
            25 -> MessageDirections.fromDetail(statusMessageDetail)
            else -> MessageDirections.fromDetail(statusMessageDetail)
        }
    }

    /**
     * Room calls this after the automatic migration. It sets each subcategory's ItemsCount to the
     * number of messages with a matching SubCategoryCode and an ID above zero. A subcategory with
     * no such messages gets 0, because COUNT never yields null. An SQL failure is ignored, so the
     * migration still completes and the counts stay as they were.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("UPDATE StatusMessageSubCategory SET ItemsCount = (SELECT COUNT(StatusMessage.ID) FROM StatusMessage WHERE StatusMessage.SubCategoryCode = StatusMessageSubCategory.SubCategoryCode and StatusMessage.ID>0)")
        } catch (unused: Exception) {
        }
    }

    companion object {
        @JvmField
        var instance: MessageActions? = null
        @JvmField
        var instance2: MessageActions? = null

        /** Enqueues the background download of new messages (DownloadWorker) every 12 hours. */
        @JvmStatic
        fun schedulePeriodicWork(context: Context) {
            try {
                val workManager = WorkManager.getInstance(context)
                // The job only runs while a network connection is available.
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                val categoryWork = PeriodicWorkRequest.Builder(DownloadWorker::class.java, 12, TimeUnit.HOURS)
                // initial delay of 20 minutes
                categoryWork.setInitialDelay(20L, TimeUnit.MINUTES)
                categoryWork.setConstraints(constraints)
                val categoryRequest = categoryWork.build()

                // enqueue does not replace a request queued earlier, so each call adds one more
                // periodic request.
                workManager.enqueue(categoryRequest)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun performMessageAction(action: ActionType, messageItem: StatusMessageDetail, context: Context) {
            // The analytics event is logged before the action runs, and any failure while logging
            // is ignored, so the action still runs.
            val params = bundleOf(Pair("itemId", messageItem.id))
            try {
                FirebaseAnalytics.getInstance(context).logEvent("MSG_USE", params)
            } catch (_: Exception) {}
            when (action) {
                // NotImplementedError is an Error rather than an Exception, so a caller that
                // catches only Exception will not stop it.
                ActionType.SCAN -> throw NotImplementedError()

                ActionType.SHARE_ALL -> shareText(
                    context,
                    messageItem.text
                )

                ActionType.SHARE_WHATSAPP -> shareToPackage(context, messageItem.text, "com.whatsapp")

                // The main Messenger package is tried first, then the lite one, and if neither is
                // installed the general chooser is used. Each return stops the remaining fallbacks
                // from also running.
                ActionType.SHARE_MESSENGER -> {
                    val pm = context.packageManager
                    if (isPackageInstalled(pm, "com.facebook.orca")) {
                        shareToPackage(context, messageItem.text, "com.facebook.orca")
                        return
                    }
                    if (isPackageInstalled(pm, "com.facebook.mlite")) {
                        shareToPackage(context, messageItem.text, "com.facebook.mlite")
                        return
                    }
                    shareText(context, messageItem.text)
                }

                ActionType.COPY -> copyToClipboard(
                    context,
                    messageItem.text
                )

                ActionType.SHARE_BARCODE -> {
                    // The link is built from the message id, so an id of 42 produces a URL ending
                    // in /Msg/42.
                    shareText(context, "https://messages.example/Msg/${messageItem.id}")
                }
                ActionType.DOWNLOAD -> throw NotImplementedError()
                ActionType.OPEN_APP -> throw NotImplementedError()
                // the remaining actions at positions 5 to 9 are not implemented
                else -> if (action.ordinal in 5..9) throw NotImplementedError()
            }
        }

        @JvmStatic
        fun shareOrCopy(actionType: ActionType, msg: String, context: Context) {
            // Empty text returns at once, with no share, no copy and no toast.
            if (msg.isEmpty())
            {
                return
            }
            when (actionType) {
                ActionType.SHARE_ALL -> shareText(context, msg)

                ActionType.SHARE_WHATSAPP -> shareToPackage(context, msg, "com.whatsapp")

                ActionType.SHARE_MESSENGER -> {
                    val pm = context.packageManager
                    if (isPackageInstalled(pm, "com.facebook.orca")) {
                        shareToPackage(context, msg, "com.facebook.orca")
                        return
                    }
                    if (isPackageInstalled(pm, "com.facebook.mlite")) {
                        shareToPackage(context, msg, "com.facebook.mlite")
                        return
                    }
                    shareText(context, msg)
                }

                ActionType.COPY -> {
                    copyToClipboard(context, msg)
                    // Only this path shows the "copied" toast; the COPY branch of
                    // performMessageAction copies without one.
                    AppPrefs.showToast(context, R.string.msg_copied, Toast.LENGTH_SHORT)
                }
                else -> {}
            }
        }

        @JvmStatic
        fun shareText(context: Context, msgModel: String) {
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, msgModel)
                // Any failure, including no app able to handle the chooser, is only printed, and
                // the caller sees no error.
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.getString(R.string.share_via)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun shareToPackage(context: Context, msgModel: String, packageName: String) {
            try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, msgModel)
                val pm = context.packageManager
                // If the app is not installed, the text goes to the chooser instead. If starting
                // the targeted activity fails, the catch blocks also fall back to the chooser, so
                // the user always gets some share attempt.
                if (isPackageInstalled(pm, packageName)) {
                    sendIntent.setPackage(packageName)
                    context.startActivity(sendIntent)
                } else {
                    shareText(context, msgModel)
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                shareText(context, msgModel)
            } catch (e: Exception) {
                shareText(context, msgModel)
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
            return try {
                // getPackageInfo throws NameNotFoundException for a package it cannot see, which
                // becomes false. On newer Android versions, package visibility rules can also hide
                // installed apps here.
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun copyToClipboard(context: Context, msgModel: String) {
            try {
                // A failed lookup or cast is caught below, and then nothing is copied.
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The plain-text clip replaces whatever was on the primary clipboard before.
                val clipData = ClipData.newPlainText("label", msgModel)
                clipboardManager.setPrimaryClip(clipData)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun buildCategory(
            cat: String = "http://policy.example/app/privacy_policy.html",
            mtitle: String = "1", labelRes: Int = 0, iconsRes: Int = 0
        ): MessageCategoryItem {
            // The third constructor argument is always 0. Called with no arguments, this returns
            // an item with labelRes 0, iconsRes 0, the default policy URL as cat and "1" as
            // mtitle.
            return MessageCategoryItem(
                labelRes,
                iconsRes,
                0,
                cat, mtitle
            )
        }
    }
}
