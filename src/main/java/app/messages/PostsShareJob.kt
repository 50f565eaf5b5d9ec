/*
 * Shares a post's picture and message with the app named by packageName, and runs the download and
 * share off the main thread.
 */
package app.messages

import androidx.fragment.app.Fragment
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostsShareJob(
    private val postItem: UserPostModel,
    private val fragment: PostsFragment,
    private val packageName: String
) {

    suspend fun execute() = withContext(Dispatchers.IO) {
        // Returns the helper's Boolean. The helper's copy step passes overwrite = true, so an
        // image file left by an earlier share is replaced.
        sharePostImage(postItem, fragment, packageName)
    }
}

/** Downloads the post's picture into cache/images and shares it with the post's text. */
internal fun sharePostImage(post: UserPostModel, fragment: Fragment, targetPackage: String): Boolean =
    shareImageWithText(fragment, post.img, post.msg, targetPackage) { source, target -> source.copyTo(target, overwrite = true) }
