package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment
import com.dorbelio.msgar.utils.AppPrefs

internal suspend fun deleteMessageAtPosition(fragment: NewMessagesFragment, position: Int)
{
    val activity = fragment.activity ?: return
    // Throws if the item at this position is not a StatusMessageDetail.
    val statusMessageDetail = fragment.dataHolder.getItem(position) as StatusMessageDetail
    AppPrefs.saveMessageId(activity, statusMessageDetail.id)
}
