package app.messages

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.share.MessageActions
import com.bumptech.glide.Glide
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostsShareJob(
    private val postItem: UserPostModel,
    private val fragment: PostsFragment,
    private val packageName: String
) {
    constructor(postItem: UserPostModel, fragment: PostsFragment, packageName: String, completion: kotlin.coroutines.Continuation<*>?) : this(postItem, fragment, packageName)

    suspend fun execute() = withContext(Dispatchers.IO) {
        // Runs the share on the IO dispatcher; packageName selects the target app.
        sharePostImage(postItem, fragment, packageName)
    }
}

/** Downloads the post's picture into cache/images and shares it with the post's text (SharePostCoroutine2's and ShareImageCoroutine's body). */
internal fun sharePostImage(post: UserPostModel, fragment: Fragment, targetPackage: String): Boolean = runCatching {
    val dir = File(fragment.requireContext().cacheDir, "images")
    if (!dir.exists()) dir.mkdirs()
    val file1 = File.createTempFile("post", ".png", dir)
    val file2 = Glide.with(fragment).downloadOnly().load(post.img).submit().get()
    file2.copyTo(file1, overwrite = true)
    val ctx = fragment.requireContext()
    val uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".fileprovider", file1)
    val intent = Intent(Intent.ACTION_SEND)
    if (targetPackage.isNotEmpty() && MessageActions.isPackageInstalled(ctx.packageManager, targetPackage)) {
        intent.setPackage(targetPackage)
    }
    intent.flags = 335544320
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra(Intent.EXTRA_TEXT, post.msg)
    intent.setDataAndType(uri, fragment.requireActivity().contentResolver.getType(uri))
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)))
    true
}.getOrDefault(false)
