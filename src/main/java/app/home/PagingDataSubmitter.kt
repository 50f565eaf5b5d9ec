package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import androidx.paging.PagingData

class PagingDataSubmitter(val fragment: MessagesFragment, val pagingData: PagingData<Any>) {

    suspend fun submit() {
        // submitData suspends while this data is shown rather than returning at once.
        fragment.messageAdapter.submitData(pagingData)
    }
}
