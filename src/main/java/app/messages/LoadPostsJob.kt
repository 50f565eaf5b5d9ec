/*
 * Gathers users and posts from the posts database and user posts from a status repository, then
 * passes them to the feed view model's refresh together with the optional post.
 */
package app.messages

import app.repo.StatusMessageRepository
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment

internal class LoadPostsJob(
    private val fragment: PostsFragment,
    private val post: UserPostModel?
) {

    suspend fun run() {
        // runCatching discards any failure, for example a null status DAO at db!!, so refresh is
        // silently skipped.
        runCatching {
            val db = fragment.statusDatabase.statusDao()
            val repo = StatusMessageRepository(db!!, "0")
            val postDao = fragment.postsDatabase.postDao()
            val user = postDao?.getAllUsers()
            val posts = fragment.postsDatabase.postDao()?.getAllPosts()
            val repoData = repo.getAllUserPosts()

            fragment.postsFeedViewModel.refresh(repoData, user, posts, post)
        }
    }
}
