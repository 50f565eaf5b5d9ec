package app.home

import androidx.fragment.app.FragmentActivity
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail

suspend fun messageFavorite(host: FragmentActivity, fragment: MessagesFragment, position: Int) {
    // The item at position must be a StatusMessageDetail; its id is narrowed to Int.
    (host as HomeActivity).syncFavorite((fragment.messageAdapter.getDataItem(position) as StatusMessageDetail).id.toInt());
}
