package app.messages

import com.dorbelio.msgar.data.PostUser
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.db.PostsAppDatabase
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun savePostsAndRefresh(fragment: PostsFragment, userPostModel: UserPostModel,
getAllPostsCallback: i.m_2)
{
    val dao = (fragment.secondaryLazy.value as PostsAppDatabase).postDao
    // With no DAO the save is skipped, but the refresh below still runs.
    if (dao != null) {
        val postUser = PostUser(
            email = userPostModel.email,
            profile_url = userPostModel.profile_url,
            display_name = userPostModel.display_name,
            0L)
        dao.getAllPosts(postUser)
    }

    // The refresh block is run on the main dispatcher.
    withContext(Dispatchers.Main) {
        refreshPostsBlock(fragment, userPostModel, getAllPostsCallback)
    }
}
