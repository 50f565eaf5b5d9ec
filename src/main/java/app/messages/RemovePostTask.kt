/*
 * Deletes the post at an adapter position from the repository, then drops it from the list and
 * notifies the adapter, so a throwing delete leaves the list unchanged.
 */
package app.messages

import app.repo.StatusMessageRepository
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.LikedPostsFragment

class RemovePostTask(private val repository: StatusMessageRepository, private val fragment: LikedPostsFragment, private val position: Int) {

    suspend fun run() {
        val post = fragment.adapter.items[position] as UserPostModel
        repository.deletePost(post)
        fragment.adapter.items.removeAt(position)
        fragment.adapter.notifyItemRemoved(position)
    }
}
