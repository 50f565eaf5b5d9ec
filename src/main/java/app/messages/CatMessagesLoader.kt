/*
 * Moves the bookmark for one message detail, keyed by its id and category code, through the
 * repository held by the fragment's application.
 */
package app.messages

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.CatMessagesFragment

class CatMessagesLoader(private val fragment: CatMessagesFragment, private val item: StatusMessageDetail) {

    suspend fun load() {
        val application = fragment.requireActivity().application as StatusApplication
        val statusMessageRepository = application.repository
        statusMessageRepository.moveBookmark(item.id,item.categoryCode)
    }
}
