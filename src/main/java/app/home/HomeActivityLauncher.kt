/*
 * Runs HomeActivityDataLoader on the main dispatcher, so its navigation happens on the UI thread
 * while the caller suspends.
 */
package app.home

import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeActivityLauncher(private val activity: HomeActivity) {

    suspend fun launch() {
        withContext(Dispatchers.Main) {
            HomeActivityDataLoader(activity).load()
        }
    }
}
