package app.home

import app.data.FlagUpdateCallable
import app.data.StatusMessageDao
import app.data.StatusTransaction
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
    // A null DAO skips the category transaction; the flag update below still runs.
    if (dao != null) {
        val messageDao = dao as StatusMessageDao
        val categoryId = fragment.navArgs.categoryId
        runInTransaction(messageDao.database, StatusTransaction(messageDao, arrayOf(categoryId), 16))
    }
    val db = fragment.statusDatabase.statusDao()
    if (db != null) {
        val messageDao = db as StatusMessageDao
        val bookmarkId = detail.id
        runInTransaction(messageDao.database, FlagUpdateCallable(messageDao, false, bookmarkId, 1))
    }
    // In-memory state is reset even if neither database write ran.
    detail.isBookmarked = false
    fragment.messageAdapter.setBookmarkedId(0)
    // The row refresh runs on the main thread because it touches the adapter.
    withContext(Dispatchers.Main) {
        fragment.onItemChanged(position, detail)
    }
}
