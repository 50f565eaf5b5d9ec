package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment
import app.home.saveMessageUse

/** Records that the message at [position] is being shared or copied. */
internal suspend fun recordMessageUse(fragment: NewMessagesFragment, position: Int)
{
    val activity = fragment.activity ?: return
    // Throws if the item at this position is not a StatusMessageDetail.
    val statusMessageDetail = fragment.dataHolder.getItem(position) as StatusMessageDetail
    activity.saveMessageUse(statusMessageDetail.id)
}
