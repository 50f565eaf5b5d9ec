/*
 * Reads a paged message from the adapter with peek and passes its current favorite flag and id to
 * the repository. It then increments the CounterViewModel only when that flag reads false.
 */
package app.messages

import app.viewmodel.CounterViewModel
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.CatMessagesFragment

private suspend inline fun toggleCatMessageFavorite(fragment: CatMessagesFragment, position: Int)
{
    val statusDetail = fragment.adapter.peek(position) as StatusMessageDetail
    (fragment.requireActivity().application as StatusApplication).repository
        .updateFavorite(statusDetail.getIsFavorite(), statusDetail.id)
    if(!statusDetail.getIsFavorite()) {
        (fragment.viewModel.value as CounterViewModel).increment()
    }
}
