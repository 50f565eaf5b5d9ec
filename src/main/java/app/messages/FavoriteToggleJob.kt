/*
 * Writes a message's favourite flag to the database through the application repository; only when
 * the message is a favourite does it bump the search fragment's view-model counter.
 */
package app.messages

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.SearchMessagesFragment

internal class FavoriteToggleJob(
    private val fragment: SearchMessagesFragment,
    private val detail: StatusMessageDetail
) {

    suspend fun run() {
        val repo = (fragment.requireActivity().application as StatusApplication).repository
        val favorite = detail.isFavorite
        repo.database.updateIsFavoriteFlag(favorite, detail.id)
        if (detail.isFavorite) {
            fragment.viewModel.value.increment()
        }
    }
}
