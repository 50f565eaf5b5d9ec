package app.messages

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.share.MessageActions
import com.bumptech.glide.Glide
import com.dorbelio.msgar.R
import com.dorbelio.msgar.frg.NewEditFragment
import java.io.File

/**
 * Shares the editor's photo with its text (see [shareImageWithText]). Returns whether the chooser
 * was opened.
 */
class NewEditShareImageJob(private val fragment: NewEditFragment, private val packageName: String) {
    fun execute(): Boolean = shareImageWithText(
        fragment, fragment.photoUri, fragment.binding?.messageInput?.text.toString(), packageName, fragment::copyFile)
}

/**
 * Shares [image] with [text]: the image is copied into cache/images/post*.png, handed out through
 * the app's FileProvider and sent with ACTION_SEND, to [packageName] when that app is installed (an
 * empty name lets the user choose). Returns whether the chooser was opened.
 */
internal fun shareImageWithText(
    fragment: Fragment, image: Any?, text: String, packageName: String, copy: (File, File) -> Unit
): Boolean = runCatching {
    val context = fragment.requireContext()
    val dir = File(context.cacheDir, "images").apply { if (!exists()) mkdirs() }
    val target = File.createTempFile("post", ".png", dir)
    copy(Glide.with(fragment).downloadOnly().load(image).submit().get(), target)
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", target)
    val intent = Intent(Intent.ACTION_SEND)
    if (packageName.isNotEmpty() && MessageActions.isPackageInstalled(context.packageManager, packageName)) {
        intent.setPackage(packageName)
    }
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.setDataAndType(uri, context.contentResolver.getType(uri))
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)))
    true
}.getOrDefault(false)
