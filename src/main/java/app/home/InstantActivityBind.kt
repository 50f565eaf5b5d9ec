package app.home

import android.view.View
import com.dorbelio.msgar.activities.InstantActivity
import com.dorbelio.msgar.data.CategorizedMessage
import java.util.Locale

/*
 * The suspend functions InstantActivity calls. categoryBind and categoryBindWithCode show a fetched
 * message; the start, refresh, failure and invalid-link steps leave the screen to home.
 */

/** Binds a message fetched by number; the share, copy and WhatsApp buttons get listener kinds 0, 1 and 2. */
suspend fun categoryBind(message: CategorizedMessage, activity: InstantActivity) = bindMessage(message, activity, 0)

/** Like categoryBind, but shows the category code as the toolbar subtitle; listener kinds 3, 4 and 5. */
suspend fun categoryBindWithCode(message: CategorizedMessage, activity: InstantActivity) {
    if (message.id != 0) {
        activity.binding.insToolbar.subtitle = String.format(Locale.ENGLISH, "%s", message.categoryCode)
    }
    bindMessage(message, activity, 3)
}

private fun bindMessage(message: CategorizedMessage, activity: InstantActivity, firstKind: Int) {
    // An id of 0 sends the activity home and skips all binding below.
    if (message.id == 0) {
        activity.finishToHome()
        return
    }
    val binding = activity.binding
    binding.insToolbar.title = message.categoryTitle
    // Animating translationY to 0 returns the toolbar to its laid-out position.
    binding.insToolbar.animate().translationY(0f).start()
    binding.messageText.text = message.text
    binding.shareButton.setOnClickListener(TextActionClickListener(message, activity, firstKind))
    binding.copyButton.setOnClickListener(TextActionClickListener(message, activity, firstKind + 1))
    binding.whatsAppButton.setOnClickListener(TextActionClickListener(message, activity, firstKind + 2))
    // The card is shown and the progress bar hidden only after text and listeners are set,
    // so the card never appears without working buttons.
    binding.msgCard.visibility = View.VISIBLE
    binding.catsProgressBar.visibility = View.GONE
}

suspend fun instantStart(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityRefresh(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityInit(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityPause(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityResume(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityStop(activity: InstantActivity) = activity.finishToHome()

suspend fun instantActivityDestroy(activity: InstantActivity) = activity.finishToHome()
