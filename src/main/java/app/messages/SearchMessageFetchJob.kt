package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.SearchMessagesFragment
import app.home.syncFavorite

class SearchMessageFetchJob(private val fragment: SearchMessagesFragment, private val detail: StatusMessageDetail) {
    suspend fun execute() {
        // Nothing is saved once the fragment is detached from its activity.
        val activity = fragment.activity ?: return
        activity.syncFavorite(detail.id)
    }
}
