package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail

suspend fun messageFavorite(host: l1.d0_2, fragment: MessagesFragment, position: Int) {
    // The item at position must be a StatusMessageDetail; its id is narrowed to Int.
    host.syncFavorite((fragment.messageAdapter.getDataItem(position) as StatusMessageDetail).id.toInt());
}
