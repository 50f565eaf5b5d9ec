/*
 * Hands one PagingData snapshot to the fragment's message adapter.
 */
package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import androidx.paging.PagingData
import com.dorbelio.msgar.data.StatusMessageDetail

class PagingDataSubmitter(val fragment: MessagesFragment, val pagingData: PagingData<StatusMessageDetail>) {

    suspend fun submit() {
        // Suspends until a newer PagingData replaces this one.
        fragment.messageAdapter.submitData(pagingData)
    }
}
