/*
 * Toggles the favorite flag of the adapter item at a position. It writes the flag to the
 * repository and bumps the counter when the item becomes a favorite. It then flips the in-memory
 * flag and redraws the row.
 */
package app.home

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail

/**
 * Handles favorite toggle for a list item.
 */
suspend fun favoriteToggle(fragment: MessagesFragment, position: Int) {
    val item: StatusMessageDetail
    try {
        item = fragment.messageAdapter.getDataItem(position) as StatusMessageDetail
        // A detached fragment, a failed cast or a repository error ends the call before any UI
        // change.
        fragment.context ?: return
        val app = fragment.requireActivity().application as StatusApplication
        val repository = app.getRepository()
        repository.updateFavorite(item.isFavorite, item.id)
    } catch (e: Exception) {
        return
    }

    try {
        // The counter is incremented only when the item goes from not favorite to favorite.
        if (!item.isFavorite) {
            val counterViewModel = fragment.viewModel.value
            counterViewModel.increment()
        }
        item.isFavorite = !item.isFavorite
        fragment.messageAdapter.notifyItemChanged(position, item)
    } catch (e: Exception) {

    }
}
