/*
 * Looks up the message at position in the fragment's dataHolder and hands its current favorite
 * flag and id to the repository's updateFavorite. It then increments the CounterViewModel only
 * when isFavorite reads false.
 */
package app.messages

import app.viewmodel.CounterViewModel
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment

internal suspend fun toggleMessageFavorite(fragment: NewMessagesFragment, position: Int)
{
    val statusMessageDetail = fragment.dataHolder.
    getItem(position) as StatusMessageDetail
    (fragment.requireActivity().application as StatusApplication).repository
        .updateFavorite(statusMessageDetail.isFavorite, statusMessageDetail.id)
    if(!statusMessageDetail.isFavorite) {
        (fragment.viewModel.value as CounterViewModel).increment()
    }
}
