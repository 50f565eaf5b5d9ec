/*
 * Reads the favourite message at the given position from the fragment's adapter and passes its
 * current isFavorite value and id to the repository's updateFavorite.
 */
package app.messages

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.FavMessagesFragment

class ToggleFavoriteJob(private val host: FavMessagesFragment, private val position: Int) {

    suspend fun run() {
        val message = host.dataHolder.getItem(position) as StatusMessageDetail
        val repository = host.requireActivity().application.let {
            (it as StatusApplication).repository
        }
        repository.updateFavorite(message.isFavorite, message.id)
    }
}
