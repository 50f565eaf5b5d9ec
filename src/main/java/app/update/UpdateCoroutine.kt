/*
 * Runs one update for the sync service in three fixed steps. It first applies cached response
 * files from the "updates" folder, then fetches newer messages starting after the highest stored
 * id, then stops the service. Each step catches its own exceptions and reports them to Crashlytics
 * and Analytics, so a failure in one step never skips the next. A fetch failure is reported to
 * StateRepository as an UpdateFailure chosen from the intent's UPDATE_BY_USER extra and the
 * FIRST_TIME preference.
 */
package app.update

import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorbelio.msgar.wrk.SyncDataService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.viewmodel.UpdateFailure
import com.dorbelio.msgar.utils.AppPrefs
import repo.StateRepository
import app.viewmodel.IdleState
import java.io.File

class UpdateCoroutine(private val service: SyncDataService, private val intent: Intent?) {

    suspend fun run() {
        // Cached files are applied before fetching, so the max id read by fetch already includes
        // their messages.
        processFiles()
        fetch()
        finish()
    }

    private fun processFiles() = try {
        // A null dao or a null max id both become 0.
        val maxMessage = service.getStatusDatabase().statusDao()?.getMaxId() ?: 0

        try {
            FirebaseCrashlytics.getInstance().log("maxMessage $maxMessage")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // At or below 130000, for example 500, IdleState.done is posted at once. Above it, nothing
        // is posted here.
        if (maxMessage > 130000) {
        } else {
            StateRepository.liveData.postValue(IdleState.done)
            try {
                FirebaseCrashlytics.getInstance().log("call SetupStarted")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        try {
            FirebaseAnalytics.getInstance(service).logEvent("UPDATE_STARTED", null)
        } catch (e: Exception) {
        }

        // The directory is created first so listing it finds a directory. If the listing is null,
        // files stays null and every later file step is skipped.
        val updatesDir = File(service.applicationContext.filesDir.absolutePath, "updates")
        updatesDir.mkdirs()
        val files = updatesDir.listFiles()?.filter { it.name.startsWith("f") }

        try {
            FirebaseCrashlytics.getInstance().log("Files ${files?.size}")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The messages' new flags are cleared only when at least one cached file exists, before
        // any is applied.
        if (files?.isNotEmpty() == true) {
            service.getStatusDatabase().statusDao()?.resetAllNewItems()

            try {
                FirebaseCrashlytics.getInstance().log("resetAllNewItems")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        files?.forEach { cachedFile ->
            try {
                FirebaseCrashlytics.getInstance().log("file ${cachedFile.name}")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A file whose response reads as null adds nothing but is still deleted below.
            val cachedResponse = SyncDataService.readCachedResponse(service, cachedFile)
            if (cachedResponse != null) {
                // syncedCount accumulates the count returned by applySyncData for each file.
                service.syncedCount += SyncDataService.applySyncData(service, cachedResponse)
                try {
                    FirebaseCrashlytics.getInstance().log("addMessages ${service.syncedCount}")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // Every matched file is deleted after all are applied. If an exception is thrown earlier,
        // the files remain on disk for a later run.
        files?.map { it.absolutePath }?.forEach { path ->
            File(path).delete()
        }
    } catch (e: Exception) {
        // Any exception in this step is recorded and swallowed, so fetch still runs.
        try {
            FirebaseAnalytics.getInstance(service).logEvent("UPDATE_ERROR", null)
        } catch (e2: Exception) {
        }
        try {
            FirebaseCrashlytics.getInstance().log("Update by files")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private suspend fun fetch() {
        try {
            service.fetchMessages(
                service.getStatusDatabase().statusDao()?.getMaxId() ?: 0,
                intent
            )
        } catch (e: Exception) {
            // The message is lowercased, so both "Timeout" and "TIMEOUT" match.
            val message = e.message?.lowercase()
            // A timeout gets one more attempt
            if (message != null && message.contains("timeout") && !service.reducedFetch) {
                // The flag lives on the service, so once set, later timeouts on it are reported
                // without a retry. The max id is re-read because the first attempt may have stored
                // messages.
                service.reducedFetch = true
                val maxMessage = service.getStatusDatabase().statusDao()?.getMaxId() ?: 0
                try {
                    service.fetchMessages(maxMessage, intent)
                } catch (ex: Exception) {
                    // A failed retry is reported and the service is stopped here. finish still
                    // runs afterwards.
                    reportFailure(ex)
                    try {
                        service.stopForeground(true)
                    } catch (ex: Exception) {
                    }
                    try {
                        service.stopSelf()
                    } catch (ex: Exception) {
                    }
                }
            } else {
                reportFailure(e)
            }
        }
    }

    private fun reportFailure(e: Exception) {
        e.printStackTrace()

        try {
            FirebaseAnalytics.getInstance(service).logEvent("UPDATE_ERROR", null)
        } catch (ex: Exception) {
        }
        try {
            FirebaseCrashlytics.getInstance().log("Update by download")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        // Only network errors are left unlogged; an exception with a null message is logged.
        if (e.message?.contains("UnknownHostException") != true &&
            e.message?.contains("ConnectException") != true
        ) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // If UPDATE_BY_USER is true, the result is OTHER_ERROR. Otherwise the FIRST_TIME
        // preference, which defaults to true, decides: true gives SETUP_ERROR and false gives
        // SILENT_ERROR. For example, a null intent with FIRST_TIME false gives SILENT_ERROR.
        intent?.let {
            if (it.hasExtra("UPDATE_BY_USER")) {
                if (it.getBooleanExtra("UPDATE_BY_USER", false)) {
                    StateRepository.report(UpdateFailure.OTHER_ERROR)
                    // This return leaves reportFailure, not just the let block.
                    return
                } else if (!AppPrefs.getBoolean(service, "FIRST_TIME", true))
                    StateRepository.report(UpdateFailure.SILENT_ERROR)
                else
                    StateRepository.report(UpdateFailure.SETUP_ERROR)
            } else if (!AppPrefs.getBoolean(service, "FIRST_TIME", true))
                StateRepository.report(UpdateFailure.SILENT_ERROR)
            else
                StateRepository.report(UpdateFailure.SETUP_ERROR)
        } ?: if (!AppPrefs.getBoolean(service, "FIRST_TIME", true))
            StateRepository.report(UpdateFailure.SILENT_ERROR)
        else
            StateRepository.report(UpdateFailure.SETUP_ERROR)
    }

    /**
     * Runs after every update, whether or not it failed.
     */
    private fun finish() {
        try {
            service.stopForeground(true)
        } catch (e: Exception) {
        }
        try {
            // If putBoolean throws, stopSelf is skipped because both calls share one try.
            AppPrefs.putBoolean(service, "SHOW_SPLASH_ADS", true)
            service.stopSelf()
        } catch (e: Exception) {
        }
    }

}
