/*
 * Runs NewEditShareImageJob for the new-edit screen on the IO dispatcher, with an empty string as
 * the package name.
 */
package app.messages

import com.dorbelio.msgar.frg.NewEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewEditSendDefaultJob(private val fragment: NewEditFragment) {

    suspend fun execute() = withContext(Dispatchers.IO) {
        NewEditShareImageJob(fragment, "").execute()
    }
}
