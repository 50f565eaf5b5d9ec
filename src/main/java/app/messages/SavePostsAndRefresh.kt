/*
 * Saves a post's author as a PostUser row, built from the post's email, profile URL and display
 * name, on the IO dispatcher. It then returns to the main thread to close the dialog and remove
 * that author's posts through PostsFragment.removePostsByUser. The launcher runs inside the
 * fragment's lifecycle scope.
 */
@file:JvmName("SavePostsAndRefresh")

package app.messages

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.dorbelio.msgar.data.PostUser
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Blocks a post's author (options row 5) off the main thread. */
fun launchSavePostsAndRefresh(fragment: PostsFragment, post: UserPostModel, dialog: AlertDialog) {
    fragment.lifecycleScope.launch(Dispatchers.IO) { savePostsAndRefresh(fragment, post, dialog) }
}

/** The blocked author's posts leave the list and the options dialog closes. */
fun refreshPostsBlock(fragment: PostsFragment, post: UserPostModel, dialog: AlertDialog) {
    dialog.dismiss()
    PostsFragment.removePostsByUser(post, fragment)
}

private suspend inline fun savePostsAndRefresh(fragment: PostsFragment, userPostModel: UserPostModel,
dialog: AlertDialog)
{
    val dao = fragment.postsDatabase.postDao()
    // With no DAO the insert is skipped, but the dialog still closes and the posts are still
    // removed.
    if (dao != null) {
        val postUser = PostUser(
            email = userPostModel.email,
            profile_url = userPostModel.profile_url,
            display_name = userPostModel.display_name,
            0L)
        dao.insertUser(postUser)
    }

    withContext(Dispatchers.Main) {
        refreshPostsBlock(fragment, userPostModel, dialog)
    }
}
