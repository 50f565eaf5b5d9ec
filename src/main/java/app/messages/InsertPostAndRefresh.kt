package app.messages

import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.db.PostsAppDatabase
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend inline fun insertPostAndRefresh(fragment: PostsFragment, UserPostModel: UserPostModel,
                                                intPage: Int, getAllPostsCallback: i.m_2)
{
    // Insert failures and a null DAO are swallowed so the main-dispatcher refresh below still
    // runs.
    try {
        val insertPostDao = (fragment.secondaryLazy.value as PostsAppDatabase).postDao
        insertPostDao?.getUserPost(UserPostModel)
    } catch (e: Exception) {
    }

    withContext(Dispatchers.Main) {
        refreshPostsBlock(fragment, UserPostModel, intPage, getAllPostsCallback)
    }
}
