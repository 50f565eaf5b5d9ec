package app.home

import android.os.Bundle
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.data.StatusMessageCategory
import app.data.StatusMessageDao
import app.data.StatusMessageQuery
import app.room.RoomQueries
import app.sql.SqlQueries

class HomeActivityDataLoader(private val activity: HomeActivity) {

    /**
     * Any failure stops all later steps and is swallowed, so navigation is skipped silently.
     */
    suspend fun load() {
        try {
            // 0. Get the DAO (from StatusApplication)
            val app = activity.application as StatusApplication
            val statusDb = app.getDatabase()
            val dao = statusDb.statusDao()!! as StatusMessageDao

            // 1. All messages, newest first
            val sql1 = "SELECT rowid,* FROM StatusMessage order by rowid desc"
            // The first acquire argument equals the number of ? placeholders: 0 here, and 1 for
            // the queries that bind a value.
            val query1 = SqlQueries.acquire(0, sql1)
            // The table list must name every table the SQL reads. Query 3 lists both joined
            // tables.
            val tables1 = arrayOf("StatusMessage")
            RoomQueries.createFlow(dao.db, tables1, StatusMessageQuery(dao, query1, 0))

            // 2. Categories
            val sql2 = "SELECT * FROM StatusMessageCategory  where \"Order\">0 and Count>0 order by \"Order\""
            val query2 = SqlQueries.acquire(0, sql2)
            val tables2 = arrayOf("StatusMessageCategory")
            RoomQueries.createFlow(dao.db, tables2, StatusMessageQuery(dao, query2, 4))

            // 3. Favorite counts per category
            val sql3 =
                " SELECT StatusMessageCategory.ID as ID, StatusMessageCategory.NAME as NAME, COUNT(StatusMessage.ID) as Total, 0 as 'Order' FROM  StatusMessageCategory INNER JOIN StatusMessage ON StatusMessageCategory.ID = StatusMessage.CategoryCode where (StatusMessage.IsFavorite = 1) GROUP BY StatusMessageCategory.NAME, StatusMessageCategory.ID ORDER BY StatusMessageCategory.ID"
            val query3 = SqlQueries.acquire(0, sql3)
            val tables3 = arrayOf("StatusMessageCategory", "StatusMessage")
            RoomQueries.createFlow(dao.db, tables3, StatusMessageQuery(dao, query3, 20))

            // 4. Posts
            val sql4 = "SELECT  * FROM UserPostModel"
            val query4 = SqlQueries.acquire(0, sql4)
            val tables4 = arrayOf("UserPostModel")
            RoomQueries.createFlow(dao.db, tables4, StatusMessageQuery(dao, query4, 21))

            // 5. Favorite count
            val sql5 = "SELECT count(id) FROM StatusMessage where isFavorite=1"
            val query5 = SqlQueries.acquire(0, sql5)
            val tables5 = arrayOf("StatusMessage")
            RoomQueries.createFlow(dao.db, tables5, StatusMessageQuery(dao, query5, 24))

            // 6. Post count
            val sql6 = "SELECT count( id) FROM UserPostModel"
            val query6 = SqlQueries.acquire(0, sql6)
            val tables6 = arrayOf("UserPostModel")
            RoomQueries.createFlow(dao.db, tables6, StatusMessageQuery(dao, query6, 25))

            // 7. Favorite details of category "0"
            val sql7 = "SELECT  * FROM StatusMessageDetail WHERE IsFavorite=1 and CategoryCode= ? order by Id desc"
            // Bind indexes are 1-based, so "0" fills the single placeholder.
            val query7 = SqlQueries.acquire(1, sql7).apply { bindString(1, "0") }
            val tables7 = arrayOf("StatusMessageDetail")
            RoomQueries.createFlow(dao.db, tables7, StatusMessageQuery(dao, query7, 3))

            dao.queryCategoryMessages("0")
            dao.queryCategoryBookmarks("0")

            // 8. Bookmark Models
            val sql8 = "SELECT * FROM BookmarkModel where Cat= ?"
            val query8 = SqlQueries.acquire(1, sql8).apply { bindString(1, "0") }
            val tables8 = arrayOf("BookmarkModel")
            RoomQueries.createFlow(dao.db, tables8, StatusMessageQuery(dao, query8, 9))

            dao.queryCategoryBookmarks("0")

            // 9. 200 random details
            val sql9 = "SELECT  * FROM StatusMessageDetail   order by Random() limit 200 "
            val query9 = SqlQueries.acquire(0, sql9)
            val tables9 = arrayOf("StatusMessageDetail")
            RoomQueries.createFlow(dao.db, tables9, StatusMessageQuery(dao, query9, 2))

            // 10. New details
            val sql10 = "SELECT  * FROM StatusMessageDetail WHERE isNew=1 order by Id desc"
            val query10 = SqlQueries.acquire(0, sql10)
            val tables10 = arrayOf("StatusMessageDetail")
            RoomQueries.createFlow(dao.db, tables10, StatusMessageQuery(dao, query10, 1))

            // 11. Category "JUMAA"
            val userResult = dao.getCategory("JUMAA") as StatusMessageCategory

            // 12. Navigate to MessagesFragment
            try {
                val bundle = Bundle()
                // MessagesSubCategoryLoader reads the "cat" argument back through getNavArgs, so
                // this key must match it.
                bundle.putString("cat", userResult.id)
                bundle.putString("mtitle", userResult.name)

                // A navigation failure is only printed. The steps before it have already run.
                activity.navController.navigate(R.id.action_global_messagesFragment, bundle, null)
            } catch (navEx: Exception) {
                navEx.printStackTrace()
            }

        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
