/*
 * Runs NewEditShareImageJob on the IO dispatcher so the new-edit screen's image is shared with the
 * com.whatsapp package.
 */
package app.messages

import com.dorbelio.msgar.frg.NewEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewEditSendWhatsAppJob(private val fragment: NewEditFragment) {

    suspend fun execute() = withContext(Dispatchers.IO) {
        NewEditShareImageJob(fragment, "com.whatsapp").execute()
    }
}
