/*
 * Submits each PagingData from the messages view model's state to the adapter.
 */
package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.flow.collectLatest

class ViewModelStateCollector(val fragment: MessagesFragment) {

    suspend fun run() {
        // collectLatest cancels an older submit.
        fragment.messageViewModel.value.state.collectLatest {
            PagingDataSubmitter(fragment, it).submit()
        }
    }
}
