package app.messages

import android.os.CancellationSignal
import android.view.View
import app.data.PostDao
import app.data.StatusMessageDao
import app.data.StatusMessageQuery
import app.query.QueryFactory
import app.support.QueryRunner
import com.dorbelio.msgar.frg.FavCatsFragment

/**
 * Abre las consultas de Room de los mensajes, cuenta las publicaciones del usuario y
 * actualiza la vista del fragmento según ese total.
 *
 * @param fragment el [com.dorbelio.msgar.frg.FavCatsFragment].
 */
public suspend fun loadFavCats(fragment: FavCatsFragment) {
  val database = fragment.viewModelDelegate.value
  val postDao: PostDao = database.statusDao()
  // The cast throws ClassCastException if the DAO returned here is not a StatusMessageDao.
  val messageQueries = postDao as StatusMessageDao
  val __db = messageQueries.database
  val _statementWrapper = QueryFactory.acquire(0, "SELECT rowid,* FROM StatusMessage order by rowid desc")
  val _tables = arrayOf("StatusMessage")
  QueryRunner.createFlow(__db, _tables, StatusMessageQuery(messageQueries, _statementWrapper, 0))
  val _statementWrapper_1 = QueryFactory.acquire(0, "SELECT * FROM StatusMessageCategory  where \"Order\">0 and Count>0 order by \"Order\"")
  QueryRunner.createFlow(__db, arrayOf("StatusMessageCategory"), StatusMessageQuery(messageQueries, _statementWrapper_1, 4))
  val _statementWrapper_2 = QueryFactory.acquire(0, " SELECT StatusMessageCategory.ID as ID, StatusMessageCategory.NAME as NAME, COUNT(StatusMessage.ID) as Total, 0 as 'Order' FROM  StatusMessageCategory INNER JOIN StatusMessage ON StatusMessageCategory.ID = StatusMessage.CategoryCode where (StatusMessage.IsFavorite = 1) GROUP BY StatusMessageCategory.NAME, StatusMessageCategory.ID ORDER BY StatusMessageCategory.ID")
  // Both joined tables are listed, matching every table the query reads.
  QueryRunner.createFlow(__db, arrayOf("StatusMessageCategory", "StatusMessage"), StatusMessageQuery(messageQueries, _statementWrapper_2, 20))
  val _statementWrapper_3 = QueryFactory.acquire(0, "SELECT  * FROM UserPostModel")
  QueryRunner.createFlow(__db, arrayOf("UserPostModel"), StatusMessageQuery(messageQueries, _statementWrapper_3, 21))
  val _statementWrapper_4 = QueryFactory.acquire(0, "SELECT count(id) FROM StatusMessage where isFavorite=1")
  QueryRunner.createFlow(__db, arrayOf("StatusMessage"), StatusMessageQuery(messageQueries, _statementWrapper_4, 24))
  val _statementWrapper_5 = QueryFactory.acquire(0, "SELECT count( id) FROM UserPostModel")
  QueryRunner.createFlow(__db, arrayOf("UserPostModel"), StatusMessageQuery(messageQueries, _statementWrapper_5, 25))
  // The 1 given to acquire matches the single placeholder; SQLite bind indices start at 1.
  val _statementWrapper_6 = QueryFactory.acquire(1, "SELECT  * FROM StatusMessageDetail WHERE IsFavorite=1 and CategoryCode= ? order by Id desc")
  // The category code is bound as the text "0", not as a number.
  _statementWrapper_6.bindString(1, "0")
  QueryRunner.createFlow(__db, arrayOf("StatusMessageDetail"), StatusMessageQuery(messageQueries, _statementWrapper_6, 3))
  messageQueries.observeRandomMessages("0")
  messageQueries.observeCategory("0")
  val _statementWrapper_7 = QueryFactory.acquire(1, "SELECT * FROM BookmarkModel where Cat= ?")
  _statementWrapper_7.bindString(1, "0")
  QueryRunner.createFlow(__db, arrayOf("BookmarkModel"), StatusMessageQuery(messageQueries, _statementWrapper_7, 9))
  messageQueries.observeCategory("0")
  // Each run returns at most 200 rows, shuffled anew by Random().
  val _statementWrapper_8 = QueryFactory.acquire(0, "SELECT  * FROM StatusMessageDetail   order by Random() limit 200 ")
  QueryRunner.createFlow(__db, arrayOf("StatusMessageDetail"), StatusMessageQuery(messageQueries, _statementWrapper_8, 2))
  val _statementWrapper_9 = QueryFactory.acquire(0, "SELECT  * FROM StatusMessageDetail WHERE isNew=1 order by Id desc")
  QueryRunner.createFlow(__db, arrayOf("StatusMessageDetail"), StatusMessageQuery(messageQueries, _statementWrapper_9, 1))
  val _statementWrapper_10 = QueryFactory.acquire(0, "SELECT  * FROM UserPostModel")
  val user_statusSources = QueryRunner.execute(__db, CancellationSignal(), StatusMessageQuery(messageQueries, _statementWrapper_10, 19))
  val count = user_statusSources.size
  if (count > 0) {
    fragment.binding.emptyText.setVisibility(View.GONE)
    fragment.binding.contentLayout.setVisibility(View.VISIBLE)
    // A count of 3 is shown as the text "3".
    fragment.binding.countText.setText(java.lang.String.valueOf(count))
  } else {
    // With zero rows countText is not cleared, so it keeps whatever it showed before.
    fragment.binding.emptyText.setVisibility(View.VISIBLE)
    fragment.binding.contentLayout.setVisibility(View.GONE)
  }
  // The adapter is attached whether or not any rows were found.
  fragment.binding.recyclerView.setAdapter(fragment.adapter)
  // Only register the observer once.
  if (!fragment.viewModel.value.bioLive.hasObservers()) {
    // The spinner is shown only when the observer is registered, not on later calls.
    fragment.binding.progressBar.setVisibility(View.VISIBLE)
    // The observer receives count as it was at registration; later changes in the table size are
    // not passed to it.
    fragment.viewModel.value.bioLive.observe(fragment.getViewLifecycleOwner(), FavCatsListObserver(count, fragment))
  }
  return
}
