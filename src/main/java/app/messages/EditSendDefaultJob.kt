/*
 * Runs EditShareImageJob for the edit screen on the IO dispatcher, with an empty string as the
 * package name.
 */
package app.messages

import com.dorbelio.msgar.frg.EditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditSendDefaultJob(private val fragment: EditFragment) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        EditShareImageJob(fragment, "").execute()
    }
}
