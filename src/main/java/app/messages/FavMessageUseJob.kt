package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.FavMessagesFragment
import app.home.saveMessageUse

/** Records that the favourite message at [position] is being shared or copied. */
class FavMessageUseJob(private val host: FavMessagesFragment, private val position: Int) {

    suspend fun run() {
        // Returns without saving once the fragment is detached from its activity.
        val context = host.activity ?: return
        // Throws ClassCastException if the item is not a StatusMessageDetail.
        val status = host.dataHolder.getItem(position) as StatusMessageDetail
        context.saveMessageUse(status.id)
    }
}
