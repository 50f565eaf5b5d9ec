/*
 * Moves the category's bookmark to the given message. It first unmarks the earlier bookmarked item
 * if that item is in the adapter's current snapshot. It then saves the move through the
 * repository, flips the new item's flag and redraws its row.
 */
package app.home

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail

suspend fun bookmarkToggle(
    position: Int,
    fragment: MessagesFragment,
    detail: StatusMessageDetail
) {
    var pos: Int
    val dao = fragment.statusDatabase.statusDao()
    val currentBookmark = if (dao == null) {
        null
    } else {
        val selectedId = fragment.navArgs.category
        dao.getBookmarksByCategory(selectedId)
    }

    if (currentBookmark != null) {
        val previousId = currentBookmark.messageId.toInt()
        // Only a positive messageId is looked up; 0 or less skips the unmarking.
        if (currentBookmark.messageId > 0) {
            pos = 0

            val adapter = fragment.messageAdapter

            var found = -1
            // Linear scan for the earlier id's position: id 42 as the third item gives found = 2,
            // and an absent id leaves it at -1.
            for (item in adapter.snapshot().items) {
                if (item.id == previousId) {
                    found = pos
                    break
                }
                pos++
            }

            if (found >= 0) {
                val item = fragment.messageAdapter.getDataItem(found)
                if (item != null) {
                    item.isBookmarked = false
                    fragment.messageAdapter.notifyItemChanged(found, previousId)
                }
            }
        }
    }

    val repository = (fragment.requireActivity()
        .application as StatusApplication)
        .getRepository()
    repository.moveBookmark(detail.id, detail.categoryCode)

    detail.isBookmarked = !detail.isBookmarked

    fragment.messageAdapter.notifyItemChanged(position, detail)
}
