package app.messages

import app.viewmodel.FeedViewModel
import com.dorbelio.msgar.frg.CatMessagesFragment
import kotlinx.coroutines.flow.collectLatest

class CollectStatusFlowTask(private val fragment: CatMessagesFragment) {

    suspend fun run() {
        // Any exception, including a failed cast or cancellation, is printed and swallowed.
        try {
            val vm = fragment.secondaryViewModel.value as FeedViewModel
            val flow = vm.pagingData
            // collectLatest cancels the handling of the previous paging data as soon as newer data
            // arrives.
            flow.collectLatest { value -> CollectPagingDataCoroutine(fragment).run(value) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
