/*
 * Collects paging data from the fragment's secondary view model and hands each emission to
 * CollectPagingDataCoroutine, with null for both of its other arguments.
 */
package app.messages

import app.viewmodel.FeedViewModel
import com.dorbelio.msgar.frg.CatMessagesFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest

class CollectStatusFlowTask(private val fragment: CatMessagesFragment) {

    suspend fun run() {
        // Any exception but cancellation, such as a failed cast, is printed and swallowed.
        try {
            val vm = fragment.secondaryViewModel.value as FeedViewModel
            val flow = vm.pagingData
            // collectLatest cancels a handler still running when a newer value arrives, so only
            // the newest paging data is processed to completion.
            flow.collectLatest { value -> CollectPagingDataCoroutine(fragment, null).invoke(value, null) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}
