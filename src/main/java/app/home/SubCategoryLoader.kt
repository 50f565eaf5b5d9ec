package app.home

import app.data.QueryCallable
import app.data.StatusMessageDaoImpl
import app.flows.QueryFlows
import app.sql.RoomSqlStatements
import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.flow.collectLatest

// watches the sub categories of the current category and hands every result to CategoryLoadContinuation
suspend fun subCategoryLoader(fragment: MessagesFragment) {
    val subredditViewModel = fragment.viewModel
    val sid = fragment.navArgs.categoryCode
    val dao = subredditViewModel.repository.dao as StatusMessageDaoImpl
    val query =
        "SELECT * FROM StatusMessageSubCategory where CategoryCode= ? and Orders > 0 and ItemsCount>0 order by id"
    // The statement has one bind slot, filled with the category code. Rows with Orders or
    // ItemsCount of zero or less are left out.
    val simpleSQLiteQuery = RoomSqlStatements.acquire(1, query)
    simpleSQLiteQuery.bindString(1, sid)
    val flow = QueryFlows.createFlow(
        dao.db,
        arrayOf("StatusMessageSubCategory"),
        QueryCallable(dao, simpleSQLiteQuery, 7)
    )

    // collectLatest cancels an unfinished CategoryLoadContinuation when a newer result arrives. It
    // suspends until the flow ends or the coroutine is cancelled.
    flow.collectLatest(CategoryLoadContinuation(fragment))


}
