package app.messages

import android.view.View
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewMessagesCollector(private val host: NewMessagesFragment) {

    /**
     * Receives each value NewMessagesLoadJob collects for ListType.NEW: sends the list to the
     * fragment's adapter and continues on the main thread.
     */
    suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val messages = value as List<StatusMessageDetail>
        host.dataHolder.submitList(messages)
        // The progress is hidden on the main thread, only after the list has been submitted to the
        // adapter. A null binding is skipped.
        withContext(Dispatchers.Main) {
            host.binding?.progressBar?.visibility = View.GONE
        }
    }
}
