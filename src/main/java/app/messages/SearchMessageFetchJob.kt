package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.SearchMessagesFragment
import prefs.AppPrefs

class SearchMessageFetchJob(private val fragment: SearchMessagesFragment, private val detail: StatusMessageDetail) {
    suspend fun execute() {
        // Nothing is saved once the fragment is detached from its activity.
        val activity = fragment.activity ?: return
        AppPrefs.saveMessageId(activity, detail.id)
    }
}
