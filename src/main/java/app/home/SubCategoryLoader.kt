package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.flow.collectLatest

// watches the sub categories of the current category and hands every result to CategoryLoadContinuation
suspend fun subCategoryLoader(fragment: MessagesFragment) {
    val messagesViewModel = fragment.messageViewModel.value
    val categoryCode = fragment.navArgs.category
    val dao = fragment.statusDatabase.statusDao()
    // The statement has one bind slot, filled with the category code. Rows with Orders or
    // ItemsCount of zero or less are left out.
    val flow = dao.observeSubCategories(categoryCode)

    // collectLatest cancels an unfinished CategoryLoadContinuation when a newer result arrives. It
    // suspends until the flow ends or the coroutine is cancelled.
    flow.collectLatest { CategoryLoadContinuation(fragment, null).apply { result = it }.invokeSuspend(Unit) }


}
