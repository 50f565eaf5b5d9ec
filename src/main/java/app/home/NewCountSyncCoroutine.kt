/*
 * Opens a category from the categories list. It clears the category's new-message count when that
 * count is positive and looks up the category's stored bookmark. Then, on the main thread, it
 * navigates to the category's messages, starting at the bookmarked message.
 */
package app.home

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.data.StatusMessageCategory
import androidx.navigation.fragment.findNavController
import com.dorbelio.msgar.data.BookmarkModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun newCountSync(
    category: StatusMessageCategory,
    fragment: CatsFragment
) {
    // The count is reset only when there are new messages, and a failed reset is ignored, so
    // navigation still happens.
    if (category.newCount > 0) {
        try {
            val application = fragment.requireActivity()
                .application as StatusApplication
            val db = application.database
            val messageDao = db.statusDao()
            val categoryId = category.id
            messageDao.resetNewCount(categoryId)
        } catch (ignored: Exception) {
        }
    }
    val bookmark = try {
        val bookmarkDao = fragment.statusDatabase.statusDao()
        if (bookmarkDao == null) {
            null
        } else {
            val id = category.id
            bookmarkDao.getBookmarksByCategory(id)
        }
    } catch (e: java.lang.Exception) {
        // A failed bookmark lookup ends the call without navigating.
        e.printStackTrace(); return
    }

    try {
        withContext(Dispatchers.Main) {
            categoryOpen(category, bookmark, fragment)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}

/** Opens the category's messages at its bookmark (none: at the top). */
fun categoryOpen(category: StatusMessageCategory, bookmark: BookmarkModel?, fragment: CatsFragment) {
    // newCountSync calls this inside withContext(Dispatchers.Main); a bookmark on message 17
    // passes 17 as the start id.
    fragment.findNavController().navigate(CatsToMessagesAction(bookmark?.messageId ?: 0, category.id, category.name))
}
