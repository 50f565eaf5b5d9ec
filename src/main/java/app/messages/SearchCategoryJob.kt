package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.SearchMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchCategoryJob(
    private val fragment: SearchMessagesFragment,
    private val detail: StatusMessageDetail
) {

    suspend fun run() {
        val dao = fragment.statusDatabase.statusDao()
        val data = dao?.getBookmarksByCategory(detail.categoryCode)

        // Only preloadStatus runs on the main thread; data is null when the DAO is null.
        withContext(Dispatchers.Main) {
            preloadStatus(data, detail, fragment)
        }
    }
}
