/*
 * Stores the favorite flag of the random message at position through the app repository. When that
 * flag is false, it also calls increment on the fragment's view model.
 */
package app.messages

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.RandomMessagesFragment

class RandomFavoriteToggleJob(private val fragment: RandomMessagesFragment, private val position: Int) {
    suspend fun execute() {
        // Throws ClassCastException if the holder's item at position is not a StatusMessageDetail.
        val item = fragment.dataHolder.getItem(position) as StatusMessageDetail
        val app = fragment.requireActivity().application as StatusApplication

        app.repository.updateFavorite(item.isFavorite, item.id)

        if (!item.isFavorite) {
            fragment.viewModel.value.increment()
        }
    }
}
