/*
 * Shows the progress bar, then collects the view model's NEW list as a flow and passes each list
 * to a new NewMessagesCollector.
 */
package app.messages

import android.view.View
import androidx.lifecycle.asFlow
import com.dorbelio.msgar.frg.NewMessagesFragment
import kotlinx.coroutines.flow.collectLatest
import types.ListType

class NewMessagesLoadJob(private val host: NewMessagesFragment) {

    suspend fun run() {
        host.binding!!.progressBar.visibility = View.VISIBLE
        val flow = host.messageListsViewModel.liveDataFor(ListType.NEW).asFlow()
        // collectLatest cancels an unfinished emit when a newer list arrives.
        flow.collectLatest { NewMessagesCollector(host).emit(it) }
    }
}
