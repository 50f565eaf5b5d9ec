/*
 * Stores a post through the posts DAO on the IO dispatcher, then switches to the main thread to
 * close the options dialog and take the post out of the adapter. The launcher runs this work in
 * the fragment's lifecycle scope.
 */
package app.messages

import com.dorbelio.msgar.data.UserPostModel
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Hides a post (options row 2) off the main thread. */
fun launchInsertPostAndRefresh(fragment: PostsFragment, post: UserPostModel, position: Int, dialog: AlertDialog) {
    fragment.lifecycleScope.launch(Dispatchers.IO) { insertPostAndRefresh(fragment, post, position, dialog) }
}

/** The hidden post leaves the list and the options dialog closes. */
fun refreshPostsBlock(fragment: PostsFragment, post: UserPostModel, position: Int, dialog: AlertDialog) {
    dialog.dismiss()
    // The item is removed only if the same object still sits at position, so a list that changed
    // during the insert, or an index now out of range, is left untouched.
    if (fragment.adapter.items.getOrNull(position) === post) {
        fragment.adapter.items.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}

private suspend inline fun insertPostAndRefresh(fragment: PostsFragment, post: UserPostModel,
                                                position: Int, dialog: AlertDialog)
{
    // A null DAO or a failed insert still lets the dialog close and the list refresh.
    try {
        val postDao = fragment.postsDatabase.postDao()
        postDao?.insertPost(post)
    } catch (e: Exception) {
    }

    withContext(Dispatchers.Main) {
        refreshPostsBlock(fragment, post, position, dialog)
    }
}
