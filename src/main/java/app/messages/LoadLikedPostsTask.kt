package app.messages

import app.repo.StatusMessageRepository
import com.dorbelio.msgar.frg.LikedPostsFragment

class LoadLikedPostsTask(private val fragment: LikedPostsFragment, private val repository: StatusMessageRepository) {

    /**
     * Items are appended, not replaced. binding must be non-null, so the view must still exist.
     */
    suspend fun run() {
        // Load liked posts within the coroutine context
        fragment.adapter.items.addAll(repository.getLikedPosts())
        // Set adapter on UI-bound view
        fragment.binding!!.recyclerview.adapter = fragment.adapter
    }
}
