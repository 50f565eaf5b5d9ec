/*
 * Saves the post's author as a PostUser through the fragment's post DAO, then has the fragment
 * block that author for the post at the given position.
 */
package app.messages

import com.dorbelio.msgar.data.PostUser
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockPostAuthorJob(private val host: PostsFragment, private val post: UserPostModel, private val position: Int) {

    suspend fun run() {
        val dao = host.postsDatabase.postDao()

        // A null DAO only skips the insert, and the fragment call below still runs.
        if (dao != null) {
            val user = PostUser(post.email, post.profile_url, post.display_name, 0L)
            dao.insertUser(user)
        }

        // blockPostAuthor always runs on the main dispatcher, whatever dispatcher called run.
        withContext(Dispatchers.Main) {
            host.blockPostAuthor(post, position)
        }
    }
}
