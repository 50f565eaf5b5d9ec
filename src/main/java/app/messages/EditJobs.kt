package app.messages

import action.ActionType
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdClosedListener
import app.share.MessageActions
import com.bumptech.glide.Glide
import com.dorbelio.msgar.R
import com.dorbelio.msgar.frg.EditFragment
import com.dorbelio.msgar.frg.showKeyboard
import java.io.File
import kotlinx.coroutines.launch

/**
 * Runs the share or copy step chosen before an ad, once it closes: 0 WhatsApp, 1 any app, 2 copy,
 * 3 Facebook (Messenger), anything else copies and leaves the editor. With an image picked, the
 * shares send it with the text; without one, only the text. (ShareAdClosedHandler.java is its
 * decompiled form.)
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

/**
 * Shares the picked image with the editor's text: the image is copied into cache/images/post*.png,
 * handed out through the app's FileProvider and sent with ACTION_SEND, to [packageName] when that
 * app is installed (an empty name lets the user choose). Returns whether the chooser was opened.
 * (The body of ShareImageCoroutine2; its twin is NewEditShareImageJob.)
 */
class EditShareImageJob(private val fragment: EditFragment, private val packageName: String) {
    fun execute(): Boolean = runCatching {
        val context = fragment.requireContext()
        val dir = File(context.cacheDir, "images").apply { if (!exists()) mkdirs() }
        val target = File.createTempFile("post", ".png", dir)
        Glide.with(fragment).downloadOnly().load(fragment.imageUri).submit().get().copyTo(target, overwrite = true)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", target)
        val intent = Intent(Intent.ACTION_SEND)
        if (packageName.isNotEmpty() && MessageActions.isPackageInstalled(context.packageManager, packageName)) {
            intent.setPackage(packageName)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, fragment.binding?.msgEditor?.text.toString())
        intent.setDataAndType(uri, context.contentResolver.getType(uri))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)))
        true
    }.getOrDefault(false)
}

/** Focuses the message editor and opens the keyboard for it (the body of EditorFocusCoroutine). */
class EditRefreshJob(private val fragment: EditFragment) {
    fun execute() {
        val editor = fragment.binding?.msgEditor ?: return
        editor.requestFocus()
        fragment.context?.showKeyboard(editor)
    }
}
