/*
 * Looks up a category by name and binds it to the messages fragment on the main thread.
 */
package app.home

import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatusLoader(val fragment: MessagesFragment, val name: String) {

    suspend fun load() {
        // Returns without binding when the fragment is detached or no category has this name.
        val activity = fragment.activity ?: return
        val category =
            (activity.application as StatusApplication)
                .getDatabase().statusDao()
                ?.getCategory(name) ?: return

        withContext(Dispatchers.Main) {
            MessagesBindCoroutine(fragment, category, null).invokeSuspend(Unit)
        }
    }
}
