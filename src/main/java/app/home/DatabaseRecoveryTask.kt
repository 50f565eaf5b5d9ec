package app.home

import android.database.sqlite.SQLiteException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the search trends from the database. When none can be read, the database is deleted;
 * startup is retried (at most three times) only if the deletion failed, otherwise the activity
 * shows an error and finishes.
 */
class DatabaseRecoveryTask(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        try {
            val application = activity.application as StatusApplication
            val dao = application.database.statusDao()
            val trends = dao?.getSearchTrends()

            // A null or empty trend list is treated the same and leads to deleting the database.
            if (trends != null && trends.isNotEmpty()) {
                if (!isInitialized(activity)) {
                    withContext(Dispatchers.Main) { homeStartCoroutine(activity) }
                    // initialized alternates: this run starts the home coroutine, the next
                    // successful read resets it.
                    activity.initialized.getAndSet(true)
                } else {
                    activity.initialized.getAndSet(false)
                    activity.setupAdsConsent()
                    activity.startDataSync()
                }
            } else {
                // No trends: delete the database, then retry or give up
                if (!activity.deleteDatabase("status-db") && activity.startupRetryCount++ < 3) {
                    activity.runStartupTasks()
                    return
                } else {
                    withContext(Dispatchers.Main) { ToastAndFinishActivity(activity).invoke() }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is passed on.
            if (e is CancellationException) throw e
            // Only SQLiteException triggers recovery; other throwables are just printed.
            if (e is SQLiteException) {
                // Logging failures are swallowed so they cannot stop the deletion.
                try { FirebaseCrashlytics.getInstance().log("Database corrupted") } catch (e: Exception) {
                    e.printStackTrace()
                }
                val result = activity.deleteDatabase("status-db")
                try { FirebaseCrashlytics.getInstance().log("Delete database $result") } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same rule as above: retry only while deletion fails and fewer than three retries
                // have run.
                if (!result && activity.startupRetryCount++ < 3) {
                    activity.runStartupTasks()
                    return
                } else {
                    withContext(Dispatchers.Main) { ToastAndFinishActivityRetry(activity).invoke() }
                }
            }
            // Also runs after the recovery branch, so every caught throwable is printed.
            e.printStackTrace()
        }
    }
}
