/*
 * Runs HomeStartupMainCoroutine, built from the activity, as a block on the main dispatcher.
 */
package app.home

import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun homeStartupOnMain(activity: HomeActivity) {
    withContext(Dispatchers.Main, HomeStartupMainCoroutine(activity))
}
