/*
 * Flips the like state of the post at an adapter position. A liked post is deleted from the
 * repository and an unliked one is saved. Then the in-memory flag and like count change to match,
 * and the row is redrawn with the item as its payload.
 */
package app.messages

import app.repo.StatusMessageRepository
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsSettingsFragment

class ToggleLikeTask(private val fragment: PostsSettingsFragment, private val position: Int, private val repository: StatusMessageRepository) {

    suspend fun run() {
        if ((fragment.adapter.items[position] as UserPostModel).isLiked) {
            val post = fragment.adapter.items[position] as UserPostModel
            repository.deletePost(post)
        } else {
            val post = fragment.adapter.items[position] as UserPostModel
            repository.savePost(post)
        }
        // The repository write comes first, so a failing save or delete leaves the flag and like
        // count untouched.
        val item = fragment.adapter.items[position] as UserPostModel
        item.isLiked = !(fragment.adapter.items[position] as UserPostModel).isLiked
        if ((fragment.adapter.items[position] as UserPostModel).isLiked) {
            (fragment.adapter.items[position] as UserPostModel).addLike()
        } else {
            (fragment.adapter.items[position] as UserPostModel).removeLike()
        }
        fragment.adapter.notifyItemChanged(position, arrayOf<Any?>(fragment.adapter.items[position]))
    }
}
