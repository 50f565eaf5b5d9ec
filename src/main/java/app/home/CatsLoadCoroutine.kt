/*
 * Shows the progress bar, then passes each emission of categoriesLive to onNameChanged until the
 * coroutine is cancelled.
 */
package app.home

import android.view.View
import androidx.lifecycle.asFlow
import com.dorbelio.msgar.activities.CatsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun catsLoad(fragment: CatsFragment) {
    try {
        // binding!! throws if the view is gone, and the catch below prints that.
        fragment.binding!!.progressBar3.apply {
            visibility = View.VISIBLE
        }
        fragment.messageListsViewModel.value.categoriesLive.asFlow().collectLatest { value ->
            fragment.onNameChanged(value)
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
