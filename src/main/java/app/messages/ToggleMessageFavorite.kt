package app.messages

import app.viewmodel.CounterViewModel
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment

private suspend inline fun toggleMessageFavorite(fragment: NewMessagesFragment, position: Int)
{
    // Throws if the item at this position is not a StatusMessageDetail.
    val statusMessageDetail = fragment.dataHolder.
    getItem(position) as StatusMessageDetail
    (fragment.requireActivity().application as StatusApplication).repository
        .updateFavorite(statusMessageDetail.getIsFavorite(), statusMessageDetail.id)
    // The counter is bumped only when the list item's own favorite flag reads false.
    if(!statusMessageDetail.getIsFavorite()) {
        (fragment.viewModel.value as CounterViewModel).increment()
    }
}
