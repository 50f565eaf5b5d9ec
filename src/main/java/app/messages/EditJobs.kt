package app.messages

import action.ActionType
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdClosedListener
import app.share.MessageActions
import com.dorbelio.msgar.frg.EditFragment
import com.dorbelio.msgar.frg.showKeyboard
import kotlinx.coroutines.launch

/**
 * Runs the share or copy step chosen before an ad, once it closes: 0 WhatsApp, 1 any app, 2 copy,
 * 3 Facebook (Messenger), anything else copies and leaves the editor. With an image picked, the
 * shares send it with the text; without one, only the text.
 */
class ShareAdClosedHandler(private val fragment: EditFragment, private val activity: FragmentActivity, private val actionType: Int) : AdClosedListener {
    override fun onAdClosed() {
        val text = fragment.binding?.msgEditor?.text.toString()
        when (actionType) {
            2 -> if (fragment.binding != null) MessageActions.shareOrCopy(ActionType.COPY, text, activity)
            0, 1, 3 -> if (fragment.imageUri != null) {
                // The job runs on the view's scope, so the fragment must still have a view here.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    when (actionType) {
                        0 -> EditSendWhatsAppJob(fragment).execute()
                        1 -> EditSendDefaultJob(fragment).execute()
                        else -> EditSendFacebookJob(fragment).execute()
                    }
                }
            } else {
                MessageActions.shareOrCopy(listOf(ActionType.SHARE_WA, ActionType.SHARE, ActionType.COPY, ActionType.SHARE_FB)[actionType], text, activity)
            }
            // The back callback is disabled and removed first, so the back press leaves the screen.
            else -> try {
                MessageActions.shareOrCopy(ActionType.COPY, fragment.binding!!.msgEditor.text.toString(), fragment.requireContext())
                fragment.callback.isEnabled = false
                fragment.callback.remove()
                activity.onBackPressed()
            } catch (e: Exception) {
            }
        }
    }
}

/** Shares the picked image with the editor's text. */
class EditShareImageJob(private val fragment: EditFragment, private val packageName: String) {
    fun execute(): Boolean = shareImageWithText(
        fragment, fragment.imageUri, fragment.binding?.msgEditor?.text.toString(), packageName
    ) { source, target -> source.copyTo(target, overwrite = true) }
}

/** Focuses the message editor and opens the keyboard for it. */
class EditRefreshJob(private val fragment: EditFragment) {
    fun execute() {
        val editor = fragment.binding?.msgEditor ?: return
        editor.requestFocus()
        fragment.context?.showKeyboard(editor)
    }
}
