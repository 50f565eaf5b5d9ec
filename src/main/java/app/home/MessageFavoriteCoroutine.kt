package app.home

import androidx.fragment.app.FragmentActivity
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.MsgUseModel
import com.dorbelio.msgar.data.StatusMessageDetail

suspend fun messageFavorite(host: FragmentActivity, fragment: MessagesFragment, position: Int) {
    // The item at position must be a StatusMessageDetail; its id is narrowed to Int.
    host.saveMessageUse((fragment.messageAdapter.getDataItem(position) as StatusMessageDetail).id.toInt());
}

/** Records that a message was used (copied or shared); SyncDataService reports the rows not yet uploaded. */
fun FragmentActivity.saveMessageUse(id: Int) =
    (application as StatusApplication).sharesDatabase.value.shareDao().insert(MsgUseModel(id, 0))
