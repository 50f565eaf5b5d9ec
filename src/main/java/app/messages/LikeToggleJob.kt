/*
 * Toggles a post's like. A liked post is deleted from the repository and an unliked one is saved.
 * Then the flag is flipped, the like count is adjusted and the adapter row at position is redrawn.
 */
package app.messages

import app.repo.StatusMessageRepository
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment

internal class LikeToggleJob(
    private val post: UserPostModel,
    private val likeRepo: StatusMessageRepository,
    private val fragment: PostsFragment,
    private val position: Int
) {

    suspend fun run() {
        if (post.isLiked) {
            likeRepo.deletePost(post)
        } else {
            likeRepo.savePost(post)
        }
        post.isLiked = !post.isLiked

        if (post.isLiked) {
            // Only a new like bumps the view-model counter; an unlike leaves it unchanged.
            fragment.postsViewModel.increment()
            post.addLike()
        } else {
            post.removeLike()
        }

        fragment.adapter.notifyItemChanged(position, arrayOf(fragment.adapter.items[position]))
    }
}
