/*
 * Passes the messages adapter's load states to the fragment whenever its refresh state changes to
 * NotLoading.
 */
package app.home

import androidx.paging.LoadState
import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class LoadStateCollector(val fragment: MessagesFragment) {

    suspend fun run() {
        // Loading and Error refreshes are filtered out.
        fragment.messageAdapter.loadStateFlow
            .distinctUntilChangedBy { it.refresh }
            .filter { it.refresh is LoadState.NotLoading }
            .collect { fragment.onLoadState(it) }
    }
}
