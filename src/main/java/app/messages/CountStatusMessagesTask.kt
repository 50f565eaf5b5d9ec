/*
 * Counts the stored status messages matching the text, then runs the next step on the main thread:
 * a count above zero runs NewPostSubmitCoroutine, zero runs NewPostLoadCoroutine, and a null DAO
 * or null count runs NewPostRefreshCoroutine.
 */
package app.messages

import android.content.Context
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.frg.NewPostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountStatusMessagesTask(private val fragment: NewPostFragment, private val text: String, private val context: Context) {

    suspend fun run() {
        val dao = (fragment.viewModel.value as StatusAppDatabase).statusDao()
        // The query runs on the caller's dispatcher, and only the follow-up steps switch to Main.
        val count = dao?.countStatusMessagesByText(text)

        if (count != null) {
            if (count > 0) {
                withContext(Dispatchers.Main) {
                    NewPostSubmitCoroutine(fragment, context).run()
                }
            } else {
                withContext(Dispatchers.Main) {
                    NewPostLoadCoroutine(fragment).run()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                NewPostRefreshCoroutine(fragment).run()
            }
        }
    }
}
