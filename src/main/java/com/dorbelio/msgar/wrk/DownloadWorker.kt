/*
 * Runs a background download of new messages through WorkManager and caches each server reply as a
 * JSON file under filesDir/updates, named after the highest stored message id. doWork checks a
 * skip preference first. doWorkBody then wraps downloadUpdates and turns any thrown exception into
 * a retry while runAttemptCount is below 5. downloadUpdates either reuses an existing cached file,
 * read back through readResponseFile, or posts a request built from stored version counters and
 * writes the reply to that file. In both paths it sets the UPDATED preference before calling
 * StatusFMS.showUpdateNotification, which reads that flag and then clears it.
 */
package com.dorbelio.msgar.wrk

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.GetMessagesDataModel
import com.dorbelio.msgar.data.MessagesDataResponseModel
import com.dorbelio.msgar.db.StatusAppDatabase
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.network.ApiFactory
import com.dorbelio.msgar.utils.AppPrefs
import com.google.firebase.analytics.FirebaseAnalytics

class DownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A true skip preference ends the run as success, so WorkManager does not retry it and
        // downloadUpdates never runs.
        if (AppPrefs.shouldSkipDownload(applicationContext)) {
            return Result.success()
        }
        return doWorkBody()
    }

    /**
     * Every exception from downloadUpdates ends up in the catch below rather than failing the
     * work. This includes failed !! checks and the exceptions it throws for bad HTTP or status
     * replies.
     */
    suspend fun doWorkBody(): Result {
        try {
            return downloadUpdates()
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance().log("Error $e")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Exceptions whose message names UnknownHostException or ConnectException are only
            // logged, not recorded as non-fatal. A null message makes both comparisons false, so
            // such an exception is not recorded either.
            if (e.message?.contains("UnknownHostException") == false &&
                e.message?.contains("ConnectException") == false) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // runAttemptCount starts at 0, so attempts 0 to 4 ask for a retry. The sixth failing
            // run returns success, which ends the work instead of marking it failed.
            return if (runAttemptCount < 5) {
                Result.retry()
            } else {
                Result.success()
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun downloadUpdates(): Result {
        try {
            FirebaseCrashlytics.getInstance().log("DownloadWorker doWork")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val db = StatusAppDatabase.getInstance(applicationContext)
        // A missing dao gives 0, which is below the threshold, so nothing is downloaded and the
        // method returns success at the end.
        val lastId = db.statusDao()?.getMaxId() ?: 0

        // A download or notification is attempted only when the highest stored id is above 130000;
        // otherwise the method goes straight to the final success.
        if (lastId > 130000) {
            val ramSize = AppPrefs.getLong(applicationContext, "RAM_SIZE_MB", 512L)
            // The batch size scales with the stored RAM preference and is then clamped. The 512
            // default gives 7680, 200 gives 3000 raised to 5000, and 4096 gives 61440 cut to
            // 40000.
            var fetchCount = (ramSize * 15).toInt()
            fetchCount = fetchCount.coerceIn(5000, 40000)

            FirebaseAnalytics.getInstance(applicationContext).logEvent("UPDATE_STARTED", null)
            FirebaseCrashlytics.getInstance().setCustomKey("Last Message", lastId)

            val updatesDir = File(applicationContext.filesDir.absolutePath, "updates")
            updatesDir.mkdirs()
            // The file is keyed by lastId, so one reply is kept per starting id, and a later run
            // with the same id reuses it instead of calling the server.
            val destinationFile = File(updatesDir, "f$lastId")

            if (destinationFile.exists()) {
                FirebaseAnalytics.getInstance(applicationContext).logEvent("FILE_EXISTS", AppPrefs.paramsOf(arrayOf("file" to destinationFile.name)))
                AppPrefs.putBoolean(applicationContext, "UPDATED", true)

                // Read file content and check results
                val existingResponse = readResponseFile(destinationFile)
                // readResponseFile returns null after deleting an unreadable file. In that case no
                // notification is shown but the run still succeeds, and the next run with the same
                // lastId downloads again.
                if (existingResponse != null) {
                    val msgCount = existingResponse.messages.size
                    if (msgCount > 0) {
                        FirebaseAnalytics.getInstance(applicationContext).logEvent("UPDATED", AppPrefs.paramsOf(arrayOf("itemId" to msgCount)))
                        val cal = Calendar.getInstance(Locale.US)
                        val hours = cal.get(Calendar.HOUR_OF_DAY)
                        // The notification is shown only from hour 16 to 23. Outside that window
                        // UPDATED stays true, and a later ACTION_UPDATE message handled by
                        // StatusFMS can still use it.
                        if (16 <= hours && hours < 24) {
                            val notificationData = HashMap<String, String>().apply {
                                put("text", applicationContext.getString(R.string.update_notification_text, msgCount))
                                put("title", applicationContext.getString(R.string.update_notification_title))
                            }
                            FirebaseAnalytics.getInstance(applicationContext).logEvent("SHOW_UPDATE_NOT", null)
                            StatusFMS.showUpdateNotification(
                                applicationContext,
                                msgCount,
                                notificationData,
                                true
                            )
                        }
                    }
                }
                return Result.success()
            } else {
                // Build request
                val catV = AppPrefs.getInt(applicationContext, "CatV", 0)
                val subCatV = AppPrefs.getInt(applicationContext, "SubCatV", 0)
                val updateV = AppPrefs.getInt(applicationContext, "UpdateV", 0)
                val removeV = AppPrefs.getInt(applicationContext, "RemoveV", 0)
                val trendsV = AppPrefs.getInt(applicationContext, "TrendsV", 0)

                // The five counters default to 0 when never stored. The request also carries
                // lastId, an empty list and the clamped fetchCount.
                val request = GetMessagesDataModel(
                    lastId, catV, subCatV, updateV, removeV, trendsV,
                    emptyList(), fetchCount
                )

                val host = AppPrefs.apiHost()
                val apiService = ApiFactory.createMessageService(applicationContext, host)
                // A null response throws here, and doWorkBody turns that into a retry.
                val apiResponse = apiService.sendMessage(request)!!

                if (apiResponse.isSuccessful) {
                    val responseData = apiResponse.body()!!
                    FirebaseCrashlytics.getInstance().setCustomKey("Request statue", responseData.status)

                    // Status 200 with messages writes the file and may notify. Status 200 with no
                    // messages and status 204 both succeed without writing, so the next run
                    // repeats the same request. Any other status throws the server message and
                    // leads to a retry.
                    if (responseData.status == 200) {
                        val messageCount = responseData.messages.size
                        FirebaseCrashlytics.getInstance().setCustomKey("Response size", messageCount)

                        if (messageCount > 0) {
                            val sw = StringWriter()
                            val gson = Gson()
                            // The whole response object is serialized, so readResponseFile can
                            // parse it back as MessagesDataResponseModel.
                            gson.toJson(responseData, sw)
                            val json = sw.toString()

                            val writer = FileWriter(destinationFile)
                            try {
                                writer.write(json)
                            } finally {
                                writer.close()
                            }

                            // UPDATED is set only after the file is written, so a failed write
                            // throws before the flag is set or any notification is shown.
                            AppPrefs.putBoolean(applicationContext, "UPDATED", true)
                            FirebaseAnalytics.getInstance(applicationContext).logEvent("UPDATED", AppPrefs.paramsOf(arrayOf("itemId" to messageCount)))

                            val cal = Calendar.getInstance(Locale.US)
                            val hours = cal.get(Calendar.HOUR_OF_DAY)
                            // This path allows notifications from hour 15, one hour earlier than
                            // the cached-file path.
                            if (15 <= hours && hours < 24) {
                                val notificationData = HashMap<String, String>().apply {
                                    put("text", applicationContext.getString(R.string.update_notification_text, messageCount))
                                    put("title", applicationContext.getString(R.string.update_notification_title))
                                }
                                FirebaseAnalytics.getInstance(applicationContext).logEvent("SHOW_UPDATE_NOT", null)
                                StatusFMS.showUpdateNotification(
                                    applicationContext,
                                    messageCount,
                                    notificationData,
                                    true
                                )
                            }
                            return Result.success()
                        }
                        return Result.success()
                    } else if (responseData.status == 204) {
                        return Result.success()
                    } else {
                        throw Exception(responseData.message)
                    }
                } else {
                    val errBody = apiResponse.errorBody()?.string()
                    throw Exception(errBody.toString())
                }
            }
        }

        // Reached only when lastId is 130000 or less.
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun readResponseFile(file: File): MessagesDataResponseModel? {
            return try {
                val text = StringBuilder()
                val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    text.append(line)
                }
                reader.close()
                val gson = Gson()
                val json = text.toString()
                val result: MessagesDataResponseModel = gson.fromJson(json, MessagesDataResponseModel::class.java)
                result
            } catch (ex: Exception) {
                file.delete()
                null
            }
        }
    }
}
