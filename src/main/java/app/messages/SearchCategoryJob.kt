/*
 * Looks up the bookmark stored for a message's category, then navigates from the search screen to
 * that category on the main thread.
 */
package app.messages

import androidx.navigation.fragment.findNavController
import com.dorbelio.msgar.data.BookmarkModel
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

        // Navigation must run on Dispatchers.Main; the lookup above runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            preloadStatus(data, detail, fragment)
        }
    }
}

/** Opens the message's category at the message, with the category's bookmark if it has one. */
internal fun preloadStatus(bookmark: BookmarkModel?, detail: StatusMessageDetail, fragment: SearchMessagesFragment) {
    // With no bookmark the bookmark message id is 0; the second argument is always 0.
    val category = MessageCategoryItem(detail.id, 0, bookmark?.messageId ?: 0, detail.categoryCode, detail.name)
    try {
        // A navigation failure is swallowed, leaving the user on the search screen.
        fragment.findNavController().navigate(category)
    } catch (e: Exception) {
    }
}
