/*
 * Removes the current category's bookmark from the database and from the shown message, then
 * redraws that row.
 */
package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bookmarkClear(
    position: Int,
    fragment: MessagesFragment,
    detail: StatusMessageDetail
) {
    val database = fragment.statusDatabase
    val dao = database.statusDao()
    // Each database step is skipped silently when statusDao() returns null.
    if (dao != null) {
        val categoryId = fragment.navArgs.category
        dao.deleteBookmark(categoryId)
    }
    val db = fragment.statusDatabase.statusDao()
    if (db != null) {
        val bookmarkId = detail.id
        db.updateBookmarkFlag(false, bookmarkId)
    }
    detail.isBookmarked = false
    fragment.messageAdapter.bookmarkedId = 0
    // Only the row refresh is switched to Main; the database calls run on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        fragment.onItemChanged(position, detail)
    }
}
