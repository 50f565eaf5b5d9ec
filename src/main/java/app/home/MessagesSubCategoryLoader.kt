/*
 * Loads the current category's subcategories and, when there are any, runs
 * MessagesListSetupCoroutine on the main dispatcher with the given decoration. The category code
 * comes from the fragment's navArgs. Loading stops early while the fragment has no binding, is
 * being removed or has no context. Other errors are swallowed, but cancellation is rethrown so the
 * calling coroutine still stops.
 */
package app.home

import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.decor.ListSpacingItemDecoration

class MessagesSubCategoryLoader(
    val hostFragment: MessagesFragment,
    val decoration: ListSpacingItemDecoration
) {

    suspend fun load() {
        val fragment = hostFragment
        try {
            // 1. Checks
            if (fragment.binding == null) return
            if (fragment.isRemoving) return
            if (fragment.context == null) return

            // 2. DAO
            val statusDao = fragment.statusDatabase.statusDao()

            // 3. Sub categories of the current category
            val subCatList: List<*>? = if (statusDao != null) {
                val navArgs = fragment.navArgs
                val categoryCode = navArgs.category

                statusDao.getSubCategories(categoryCode)
            } else {
                // A null DAO leaves the list null, which skips the UI step below.
                null
            }

            // 4. UI Update Block
            if (subCatList != null && subCatList.isNotEmpty()) {
                // An empty or missing list means no list setup runs.
                withContext(Dispatchers.Main) {
                    MessagesListSetupCoroutine(
                        fragment,
                        decoration, null
                    ).invokeSuspend(Unit)
                }
            }

        } catch (e: Throwable) {
            // Failures are ignored
            if (e is CancellationException) throw e // cancellation is passed on
        }
    }
}
