package app.home

import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits two seconds, then resets the launcher's back-press count on the main thread.
 */
suspend fun resetBackPress(activity: HomeActivity) {
    // Any exception from the delay or the reset is caught and dropped.
    runCatching {
        delay(2000)
        withContext(Dispatchers.Main) {
            HomeActivityRunnable(activity, 8).run()
        }
    }
}

/** Whether a start-up run has found the database ready (DatabaseRecoveryTask). */
fun isInitialized(activity: HomeActivity) = activity.initialized.get()

/** The first start-up run: shows the no-connection dialog. */
fun homeStartCoroutine(activity: HomeActivity) {
    activity.showNoConnectionDialog()
}
