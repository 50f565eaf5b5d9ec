package app.share

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import app.actions.ActionType
import app.analytics.AnalyticsLogger
import app.data.MessageItemFactory
import app.messages.MessageCategoryItem
import com.google.protobuf.x_2
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import e9.b_2
import eb.o_2
import f9.i_2
import g3.f_2
import gc.p_2
import gc.t_2
import m2.c_2
import s1.k0_2
import work.a0_2
import work.d_2
import work.g0_2
import work.z_2
import y2.h0_2
import za.m0_2
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * The lang value decides what each overridden interface method does, so one instance behaves
 * differently depending on how it was constructed.
 */
class MessageActions : i_2, x_2, o_2, g2.a_2 {
    var lang: Int

    constructor() {
        this.lang = 15
    }

    constructor(lang2: Int) {
        this.lang = lang2
    }

    // ids not listed here fall back to 8
    constructor(lang2: Int, unused: Int) {
        // Only lang2 matters here; the second argument is never read.
        this.lang = when (lang2) {
            9, 10, 11, 16, 17, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29 -> lang2
            else -> 8
        }
    }

    fun getMessageItem(statusMessageDetail: StatusMessageDetail): k0_2 {
        return when (this.lang) {
            19 -> MessageItemFactory.instance.create(statusMessageDetail)
            25 -> MessageItemFactory.instance.create(statusMessageDetail)
            else -> MessageItemFactory.instance.create(statusMessageDetail)
        }
    }

    /**
     * Recomputes each subcategory's ItemsCount from the StatusMessage rows that have ID > 0. Any
     * exception is swallowed, so a failed update silently keeps the old counts.
     */
    override fun c(db: c_2) {
        try {
            db.m("UPDATE StatusMessageSubCategory SET ItemsCount = (SELECT COUNT(StatusMessage.ID) FROM StatusMessage WHERE StatusMessage.SubCategoryCode = StatusMessageSubCategory.SubCategoryCode and StatusMessage.ID>0)")
        } catch (unused: Exception) {
        }
    }

    /**
     * For lang 2, data must be a non-null Boolean, and for lang 3 a non-null b_2; anything else
     * throws on the cast. Every other lang returns true no matter what data is.
     */
    override fun g(data: Any?): Boolean {
        return when (lang) {
            2 -> data as Boolean
            3 -> !(data as b_2).e
            else -> true
        }
    }

    /**
     * The lang value picks the container: 12 gives a sorted set, 13 a list, and any other value a
     * sorted map.
     */
    override fun n(): Any {
        return when (this.lang) {
            12 -> TreeSet<Any>()
            13 -> ArrayList<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    companion object {
        @JvmField
        var instance: MessageActions? = null
        @JvmField
        var instance2: MessageActions? = null

        @JvmStatic
        fun getSessionGenerator(): m0_2 {
            return w7.i_2.e().c(m0_2::class.java)
        }

        @JvmStatic
        fun schedulePeriodicWork(context: Context) {
            try {
                val workManager = h0_2.d(context)
                val constraints = d_2(
                    2,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    if (Build.VERSION.SDK_INT >= 24) p_2.s1(mutableSetOf())
                    else t_2.a
                )

                val categoryWork: g0_2 = z_2(TimeUnit.HOURS)
                // initial delay of 20 minutes
                categoryWork.c.g = TimeUnit.MINUTES.toMillis(20L)
                val workSpec = categoryWork.c
                // Rejects an initial delay that would overflow when added to the current time.
                // With 20 minutes (1,200,000 ms), this can never trigger.
                if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.g) {
                    throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
                }
                workSpec.j = constraints
                val categoryBuilder = categoryWork.d(TimeUnit.MINUTES) as z_2
                categoryBuilder.c.q = true
                categoryBuilder.c.r = 2
                val categoryRequest = categoryBuilder.a() as a0_2

                workManager.b(categoryRequest)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun performMessageAction(action: ActionType, messageItem: StatusMessageDetail, context: Context) {
            // Analytics errors are swallowed so that logging can never block the action itself.
            val params = f_2.e(Pair("itemId", messageItem.id))
            try {
                AnalyticsLogger.getInstance().logEvent(params, "MSG_USE")
            } catch (_: Exception) {}
            when (action) {
                ActionType.SCAN -> throw NotImplementedError()

                ActionType.SHARE_ALL -> shareText(
                    context,
                    messageItem.text
                )

                ActionType.SHARE_WHATSAPP -> shareToPackage(context, messageItem.text, "com.whatsapp")

                // Tries the first package, then the second, and otherwise falls back to the
                // generic chooser. Each return skips the remaining fallbacks.
                ActionType.SHARE_MESSENGER -> {
                    val pm = context.packageManager
                    if (isPackageInstalled(pm, "com.facebook.orca")) {
                        shareToPackage(context, messageItem.text, "com.facebook.orca")
                        return
                    }
                    val pm2 = context.packageManager
                    if (isPackageInstalled(pm2, "com.facebook.mlite")) {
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
            // Empty text does nothing at all: no share, no copy and no toast.
            if (msg.isEmpty())
            {
                return
            }
            // Action types other than the four handled here are ignored without any feedback.
            when (actionType) {
                ActionType.SHARE_ALL -> shareText(context, msg)

                ActionType.SHARE_WHATSAPP -> shareToPackage(context, msg, "com.whatsapp")

                ActionType.SHARE_MESSENGER -> {
                    val pm = context.packageManager
                    if (isPackageInstalled(pm, "com.facebook.orca")) {
                        shareToPackage(context, msg, "com.facebook.orca")
                        return
                    }
                    val pm2 = context.packageManager
                    if (isPackageInstalled(pm2, "com.facebook.mlite")) {
                        shareToPackage(context, msg, "com.facebook.mlite")
                        return
                    }
                    shareText(context, msg)
                }

                // Only this path shows the copied toast; performMessageAction copies silently.
                ActionType.COPY -> {
                    copyToClipboard(context, msg)
                    f_2.r0(context, R.string.msg_copied, Toast.LENGTH_SHORT)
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
                // NEW_TASK lets this start from a non-Activity context. Failures are only printed,
                // so the user sees nothing.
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
                // Targets the package explicitly only when it is installed. Otherwise, or if
                // starting the activity fails, it falls back to the chooser.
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
                // Only NameNotFoundException counts as "not installed"; any other exception
                // propagates to the caller.
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun copyToClipboard(context: Context, msgModel: String) {
            try {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", msgModel)
                clipboardManager.setPrimaryClip(clipData)

            } catch (e: Exception) {
                // Clipboard failures are printed and swallowed, so the caller cannot tell whether
                // the copy succeeded.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun buildCategory(
            cat: String = "http://policy.example/app/privacy_policy.html",
            mtitle: String = "1", labelRes: Int = 0, iconsRes: Int = 0
        ): MessageCategoryItem {
            return MessageCategoryItem(
                labelRes,
                iconsRes,
                0,
                cat, mtitle
            )
        }
    }
}
