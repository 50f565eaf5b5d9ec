package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.SearchMessagesFragment
import app.home.saveMessageUse

/** Records that the found message [detail] is being shared or copied. */
class SearchMessageUseJob(private val fragment: SearchMessagesFragment, private val detail: StatusMessageDetail) {
    suspend fun execute() {
        // Nothing is saved once the fragment is detached from its activity.
        val activity = fragment.activity ?: return
        activity.saveMessageUse(detail.id)
    }
}
