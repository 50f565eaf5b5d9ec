/*
 * Runs EditShareImageJob on the IO dispatcher so the edited image is shared with the
 * com.facebook.orca package.
 */
package app.messages

import com.dorbelio.msgar.frg.EditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditSendFacebookJob(private val fragment: EditFragment) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        EditShareImageJob(fragment, "com.facebook.orca").execute()
    }
}
