package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.RandomMessagesFragment
import app.home.saveMessageUse

/** Records that the random message at [position] is being shared or copied. */
class RandomMessageUseJob(private val fragment: RandomMessagesFragment, private val position: Int) {
    suspend fun execute() {
        // Returns without saving when the fragment is no longer attached to an activity.
        val activity = fragment.activity ?: return
        val holderItem = fragment.dataHolder.getItem(position) as StatusMessageDetail
        activity.saveMessageUse(holderItem.id)
    }
}
