package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import android.os.CancellationSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.StatusMessageDao
import app.data.StatusMessageQuery
import app.room.RoomQueries
import app.sql.SqlQueries
import app.decor.SpacingItemDecoration2

class MessagesSubCategoryLoader(
    val hostFragment: MessagesFragment,
    val repository: SpacingItemDecoration2
) {

    suspend fun load() {
        val fragment = hostFragment
        try {
            // 1. Checks
            if (fragment.binding == null) return
            // Each early return leaves the list unchanged without raising an error.
            if (fragment.O) return
            if (fragment.o() == null) return

            // 2. DAO
            val statusDao = fragment.getStatusDatabase().statusDao()

            // 3. Sub categories of the current category
            val subCatList: List<*>? = if (statusDao != null) {
                val navArgs = fragment.getNavArgs()
                val categoryCode = navArgs.cat

                val dao = statusDao as StatusMessageDao

                val sql =
                    "SELECT * FROM StatusMessageSubCategory where CategoryCode= ? and Orders > 0 order by id"
                val statement =
                    SqlQueries.acquire(1, sql).apply {
                        // The category code comes from the "cat" navigation argument.
                        bindString(1, categoryCode)
                    }

                val loader = StatusMessageQuery(dao, statement, 6)
                // Nothing here cancels this signal, so the query runs to completion.
                val cancellationSignal = CancellationSignal()

                RoomQueries.execute(
                    dao.db,
                    cancellationSignal,
                    loader
                )
            } else {
                null
            }

            // 4. UI Update Block
            if (subCatList != null && subCatList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    MessagesListSetupCoroutine(
                        fragment,
                        repository
                    ).run()
                }
            }

        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
