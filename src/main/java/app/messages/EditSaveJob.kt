/*
 * Resets the edit screen to the message in its arguments and passes the draft view to the
 * activity's view model. It then refreshes the screen on the main thread.
 */
package app.messages

import com.dorbelio.msgar.frg.EditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditSaveJob(private val fragment: EditFragment) {
    suspend fun execute() {
        // Update the fragment's statusMessage property and the UI
        fragment.statusMessage = fragment.args.value.detail.copy()
        fragment.draft.text = fragment.args.value.detail.text

        fragment.getActivityViewModel().setTextView(fragment.draft)

        withContext(Dispatchers.Main) {
            EditRefreshJob(fragment).execute()
        }
    }
}
