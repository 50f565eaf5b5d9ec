package action

import app.data.PostDao
import com.dorbelio.msgar.data.StatusMessageDetail
import kotlinx.coroutines.flow.Flow

/**
 * One category's messages for ActionViewModel: key is the category code, dao the status DAO, and
 * kind picks the order (2 newest first, 3 random, else oldest first).
 */
class ActionRepository(@JvmField val kind: Int, @JvmField val dao: Any, @JvmField val key: Any) {
    fun observe(): Flow<List<StatusMessageDetail>> = when (kind) {
        2 -> (dao as PostDao).observeMessagesByCategoryDesc(key as String)
        3 -> (dao as PostDao).observeRandomMessages(key as String)
        else -> (dao as PostDao).observeMessagesByCategory(key as String)
    }
}
