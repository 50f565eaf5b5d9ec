/*
 * Runs the message sync as an Android service. Each start resets the counters, goes foreground
 * with a silent ongoing notification only on a first run, and launches UpdateCoroutine on an IO
 * coroutine. fetchMessages sends one request with the stored version numbers, unsent share ids and
 * a RAM-derived batch limit, stores the returned messages, and calls itself while full batches
 * keep arriving. handleResponse then writes categories, removals, trends and sub-categories, saves
 * the reply's versions and posts the outcome to StateRepository.liveData. The companion applies a
 * cached reply read from a file through the same DAO and preference keys.
 */
package com.dorbelio.msgar.wrk

import app.viewmodel.NoNewMessages
import app.viewmodel.SetupError
import app.viewmodel.UpdateSuccess
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.update.UpdateCoroutine
import com.google.gson.Gson
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.data.GetMessagesDataModel
import com.dorbelio.msgar.data.MessagesDataResponseModel
import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.utils.AppPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.network.ApiFactory
import app.viewmodel.UpdateFailure
import repo.StateRepository

class SyncDataService : Service() {

    /**
     * Kept so onDestroy can cancel the running sync coroutine.
     */
    private var syncJob: Job? = null
    /**
     * The database is taken from the application object on first use, not when the service is
     * created.
     */
    private val dbLazy = lazy { (applicationContext.applicationContext as StatusApplication).database }
    /**
     * When true, every batch limit in fetchMessages is halved, both in the request and in the
     * full-batch checks. Reset to false on each start.
     */
    internal var reducedFetch = false

    fun getStatusDatabase(): StatusAppDatabase = dbLazy.value

    /**
     * Sum of message counts stored across the recursive fetchMessages calls of one start.
     * handleResponse uses it to decide whether anything was synced.
     */
    internal var syncedCount = 0

    override fun onDestroy() {
        // Cleared before cancelling so the shared companion flag stops reporting a running sync as
        // soon as the service goes away.
        _running = false
        syncJob?.cancel()
        syncJob = null
        super.onDestroy()
    }

    /**
     * START_STICKY lets the system restart the service after it is killed, and each start launches
     * a fresh sync job.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        _running = true
        reducedFetch = false
        syncedCount = 0
        // Logging failures are caught so a Crashlytics problem never stops the sync from starting.
        try {
            FirebaseCrashlytics.getInstance().log("SyncDataService onStartCommand")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // Only the first sync runs in the foreground. handleResponse clears this flag once a sync
        // stores messages.
        val firstTime = AppPrefs.getBoolean(this, "FIRST_TIME", true);
        if (firstTime) {
            // This local intent shadows the parameter only inside this block, so the sync job
            // below still receives the start intent.
            val intent = Intent(this, HomeActivity::class.java)
            // FLAG_IMMUTABLE is needed because recent Android versions reject a PendingIntent
            // without a mutability flag.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(applicationContext, "SyncMessages")
            builder.setSmallIcon(R.drawable.ic_sync)
            builder.setContentTitle(getString(R.string.sync_notification_title))
            builder.setContentText(getString(R.string.sync_notification_text))
            builder.setOngoing(true)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setContentIntent(pendingIntent)
            builder.setSilent(true)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setColor(ContextCompat.getColor(applicationContext, R.color.notColor))
            val manager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val sdkInt = Build.VERSION.SDK_INT
            // Notification channels exist only from Android O. The channel id matches the one
            // given to the builder.
            if (sdkInt >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel("SyncMessages",
                    getString(R.string.sync_notification_title), NotificationManager.IMPORTANCE_LOW))
            }
            val notification = builder.build()
            // Data-sync type from Android R, 0 on older versions.
            val serviceType =
                if (sdkInt >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                else 0
            // From API 34 and from Q the three-argument form passes the masked type. Below Q the
            // two-argument form is used.
            if (sdkInt >= 34) {
                startForeground(100, notification, 0x40000fff and serviceType)
            } else if (sdkInt >= Build.VERSION_CODES.Q) {
                startForeground(100, notification, serviceType and 0xff)
            } else {
                startForeground(100, notification)
            }
        }

        // The job runs on the IO dispatcher and is not tied to any lifecycle scope other than this
        // field.
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            UpdateCoroutine(this@SyncDataService, intent).run()
        }
        return START_STICKY
    }

    suspend fun fetchMessages(position: Int, intent: Intent?) {
        val ramSizeMb = AppPrefs.getLong(
            this,
            "RAM_SIZE_MB",
            512
        )
        // The batch limit is 15 per MB of RAM, clamped to 5000..40000. The default 512 MB gives
        // 7680, 256 MB gives 3840, which is raised to 5000, and 4096 MB gives 61440, which is
        // capped at 40000.
        var fetchCount = (ramSizeMb * 15).toInt();
        if (fetchCount < 5000) fetchCount = 5000;
        if (fetchCount > 40000) fetchCount = 40000;
        try {
            FirebaseCrashlytics.getInstance().log("fetchLimit ${if (reducedFetch) fetchCount / 2 else fetchCount}")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // Ids of the shares that were not uploaded yet
        val shareDao = (application as StatusApplication).sharesDatabase.value.shareDao()
        // With no DAO, an empty id list is sent and nothing is marked uploaded later.
        val sharesList: List<Int>? = if (shareDao != null) {
            shareDao.getNotUploadedIds()
        } else {
            null
        }
        try {
            FirebaseCrashlytics.getInstance().log("sharesList $sharesList")
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        // Each stored version defaults to 0, so a first sync asks for everything. handleResponse
        // writes the reply's versions back under the same keys.
        val catVersion = AppPrefs.getInt(applicationContext, "CatV", 0)
        val subCatVersion = AppPrefs.getInt(applicationContext, "SubCatV", 0)
        val updateVersion = AppPrefs.getInt(applicationContext, "UpdateV", 0)
        val removeVersion = AppPrefs.getInt(applicationContext, "RemoveV", 0)
        val trendsVersion = AppPrefs.getInt(applicationContext, "TrendsV", 0)
        val requestModel = GetMessagesDataModel(
            position,
            catVersion,
            subCatVersion,
            updateVersion,
            removeVersion,
            trendsVersion,
            sharesList ?: emptyList(),
            if (reducedFetch) fetchCount / 2 else fetchCount
        )
        val messageApi =
            ApiFactory.createMessageService(applicationContext, AppPrefs.apiHost())

        val response = messageApi.sendMessage(requestModel)
        // A failed HTTP call posts an error and returns before shares are marked, so they are sent
        // again next time. Code 400 maps to NO_CONNECTION, and any other code maps to OTHER_ERROR.
        if(!response.isSuccessful){
            try {
                FirebaseAnalytics.getInstance(applicationContext).logEvent("UPDATE_ERROR", null)
            } catch (ignored: Exception) {
            }
            val responseCode = response.code()
            try {
                FirebaseCrashlytics.getInstance().log("response code $responseCode")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            when (responseCode) {
                400 -> StateRepository.liveData.postValue(SetupError(UpdateFailure.NO_CONNECTION))
                else -> StateRepository.liveData.postValue(SetupError(UpdateFailure.OTHER_ERROR))
            }
            return
        }
        // Shares are flagged as uploaded only after the server accepted the request.
        sharesList?.let {
            val uploadedShareDao = (application as StatusApplication).sharesDatabase.value.shareDao()
            if (uploadedShareDao != null) {
                uploadedShareDao.markUploaded(sharesList)
            }
        }

        // A null body or a status other than 200 or 204 falls through every branch below, so
        // nothing is stored or posted.
        val messageResponseModel = response.body()

        if (messageResponseModel?.status == 200) {

            val messages = messageResponseModel.messages

            val messageCount = messages.size
            if (messageCount > 0) {
                val localMessages = ArrayList(messages.map {
                    StatusMessage(
                        it.id,
                        it.text,
                        it.categoryCode,
                        it.subCategoryCode,
                        false,
                        false,
                        true,
                        "",
                        ""
                    )
                })
                // Only the last 1000 messages of a large batch are marked as new
                if (messageCount > 1000) {
                    for (i in localMessages.indices) {
                        localMessages[i].isNew = !(i <= messageCount - 1001)
                    }
                }

                // A batch smaller than the effective limit calls resetMessages before inserting. A
                // full batch inserts without it.
                if (messageCount < (if (reducedFetch) fetchCount / 2 else fetchCount))
                    getStatusDatabase().statusDao()?.resetMessages()
                getStatusDatabase().statusDao()?.insertMessages(localMessages)
                syncedCount += messageCount
                // Example: with a limit of 7680, a reply of exactly 7680 messages triggers another
                // request. A reply of 7679 ends the loop through handleResponse.
                if (messageCount >= (if (reducedFetch) fetchCount / 2 else fetchCount)) {
                    // A full batch means more messages may be waiting on the server
                    val offset = getStatusDatabase().statusDao()?.getMessageCount() ?: 0
                    fetchMessages(offset, intent)
                } else
                    handleResponse(messageResponseModel, intent)
            } else handleResponse(messageResponseModel, intent)
        } else if (messageResponseModel?.status == 204) {
            handleResponse(messageResponseModel, intent)
        }
    }
    /**
     * Server metadata is applied only when this start stored at least one message. The posted
     * state is chosen afterwards in every case.
     */
    fun handleResponse(resp: MessagesDataResponseModel, intent: Intent?) {
        if (syncedCount > 0) {
            try {
                FirebaseAnalytics.getInstance(applicationContext).logEvent("UPDATE_SUCCEED", null)
            } catch (ignored: Exception) {
            }
            if (resp.categories.isNotEmpty()) {
                // Each category keeps the bookmark saved in its stored row.
                val bookmarks = getStatusDatabase().statusDao()?.getAllCategories()?.associate { it.id to it.bookmarkedId }
                val categories = ArrayList(resp.categories.map {
                    StatusMessageCategory(
                        it.id,
                        it.name,
                        it.order,
                        bookmarks?.get(it.id) ?: 0,
                        it.count,
                        it.newCount,
                        ""
                    )
                })
                getStatusDatabase().statusDao()?.insertCategories(categories)
            }
            val oldRemoveVersion = AppPrefs.getInt(
                applicationContext,
                "RemoveV",
                0
            )
            // Removals are applied only when the reply's removal version is newer than the stored
            // one.
            if (oldRemoveVersion < resp.toRemoveVersion) {
                val idsRemove = resp.toRemove
                if (idsRemove.isNotEmpty()) {
                    getStatusDatabase().statusDao()?.deleteMessages(idsRemove)
                }
            }
            // The reply's trend words (sent when the stored trends version is older) replace the
            // stored ones, in one transaction: the start-up check needs trend words in the database.
            if (resp.trends.isNotEmpty()) saveTrends(getStatusDatabase(), resp.trends)
            val subCategories = resp.subCategories
            val subCategoriesSize = subCategories.size
            if (subCategoriesSize > 0) {
                getStatusDatabase().statusDao()?.insertSubCategories(subCategories)
            }
            // The after-sync statement recounts each category's new messages.
            val statusDao = getStatusDatabase().statusDao()
            if (statusDao != null) {
                statusDao.refreshNewCounts()
            }

            // Versions are saved after all database writes, so a failure before this point leaves
            // the old versions to be sent on the next request.
            AppPrefs.putInt(
                applicationContext,
                "CatV",
                resp.catVersion
            )
            AppPrefs.putInt(
                applicationContext,
                "SubCatV",
                resp.subCatVersion
            )
            AppPrefs.putInt(
                applicationContext,
                "UpdateV",
                resp.toUpdateVersion
            )
            AppPrefs.putInt(
                applicationContext,
                "RemoveV",
                resp.toRemoveVersion
            )
            AppPrefs.putInt(
                applicationContext,
                "TrendsV",
                resp.trendsVersion
            )
            AppPrefs.putBoolean(applicationContext, "FIRST_TIME", false)


        }
        // A 204 reply, or a sync that stored nothing, counts as no update.
        val updateSuccess =
            resp.status != HttpURLConnection.HTTP_NO_CONTENT && syncedCount != 0

        if (updateSuccess) {
            StateRepository.liveData.postValue(
                UpdateSuccess(syncedCount)
            )
        } else if (intent != null) {
            if (intent.hasExtra("UPDATE_BY_USER")) {
                // A user-started sync with nothing new posts NoNewMessages, so the UI can tell it
                // apart from a background run.
                if (intent.getBooleanExtra("UPDATE_BY_USER", false)) {
                    StateRepository.liveData.postValue(NoNewMessages)
                } else {
                    StateRepository.liveData.postValue(UpdateSuccess(0))
                }
            }
        } else {
            StateRepository.liveData.postValue(UpdateSuccess(0))
        }
    }


    /**
     * Binding is not supported. The service is used only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        /**
         * Shared across instances. It is set on each start and cleared on destroy.
         */
        var _running = false

        /**
         * Applies a whole reply in one pass, without paging, and returns the number of messages in
         * it. Zero messages still updates categories, trends, removals and versions.
         */
        fun applySyncData(
            service: SyncDataService,
            data: MessagesDataResponseModel
        ): Int {
            val updateCount = data.messages.size
            // Read before any writes, so the removal check compares against the version stored
            // before this update.
            val currentRemoveVersion = AppPrefs.getInt(
                service.applicationContext,
                "RemoveV",
                0
            )
            val newStatusMessage: ArrayList<StatusMessage> =
                ArrayList<StatusMessage>(data.messages.map {
                    StatusMessage(
                        it.id,
                        it.text,
                        it.categoryCode,
                        it.subCategoryCode,
                        false,
                        false,
                        true,
                        "",
                        ""
                    )
                })
            // Sub-categories are inserted only inside this branch, so a reply with sub-categories
            // but no categories skips them.
            if (data.categories.isNotEmpty()) {
                // Categories stored before the update, read to keep their bookmarks
                val statusDao = service.getStatusDatabase().statusDao()
                // Old rows are copied before the insert, which writes every category with bookmark
                // 0.
                val oldBookmarked: ArrayList<StatusMessageCategory>? = if (statusDao != null) {
                    ArrayList(statusDao.getAllCategories())
                } else {
                    null
                }
                val currentCategory: List<StatusMessageCategory> =
                    ArrayList<StatusMessageCategory>(data.categories.map {
                        StatusMessageCategory(
                            it.id,
                            it.name,
                            it.order,
                            0,
                            it.count,
                            it.newCount,
                            ""
                        )
                    })
                service.getStatusDatabase().statusDao()?.insertCategories(currentCategory)
                // Bookmarks are restored per old category id. An id missing from the new list has
                // nothing to update.
                oldBookmarked?.forEach {
                    val dao = service.getStatusDatabase().statusDao()
                    if (dao != null) {
                        val id = it.id
                        val bookmarkedId = it.bookmarkedId
                        // Each category's bookmark is restored on its own, so a failure leaves
                        // earlier ones applied.
                        runBlocking { dao.updateBookmarkedId(bookmarkedId, id) }
                    }
                }

                if (data.subCategories.isNotEmpty()) {
                    service.getStatusDatabase().statusDao()
                        ?.insertSubCategories(data.subCategories)
                }
            }
            if (data.trends.isNotEmpty()) saveTrends(service.getStatusDatabase(), data.trends)
            if (updateCount > 0) {
                service.getStatusDatabase().statusDao()?.insertMessages(newStatusMessage)
            }
            // Same removal-version check as handleResponse.
            if (currentRemoveVersion < data.toRemoveVersion) {
                val ids = data.toRemove

                if (ids.isNotEmpty()) {
                    service.getStatusDatabase().statusDao()?.deleteMessages(ids)
                }
            }

            AppPrefs.putInt(
                service.applicationContext,
                "CatV",
                data.catVersion
            )
            AppPrefs.putInt(
                service.applicationContext,
                "SubCatV",
                data.subCatVersion
            )
            AppPrefs.putInt(
                service.applicationContext,
                "UpdateV",
                data.toUpdateVersion
            )
            AppPrefs.putInt(
                service.applicationContext,
                "RemoveV",
                data.toRemoveVersion
            )
            AppPrefs.putInt(
                service.applicationContext, "TrendsV", data
                    .trendsVersion
            )

            return updateCount
        }

        fun readCachedResponse(
            service: SyncDataService,
            previousFile: File
        ): MessagesDataResponseModel? {
            // Assigned only inside the try, so every path either returns the parsed model or null.
            val cachedResponseModel: MessagesDataResponseModel?
            try {
                val stringBuilder = StringBuilder()
                val bufferedReader =
                    BufferedReader(InputStreamReader(FileInputStream(previousFile)))
                // Lines are appended without separators, which is harmless for JSON, where line
                // breaks are only whitespace.
                while (true) {
                    val previousSharedResponse = bufferedReader.readLine() ?: break
                    stringBuilder.append(previousSharedResponse)
                }
                bufferedReader.close()
                val previousSharedResponse = stringBuilder.toString()
                cachedResponseModel = Gson()
                    .fromJson(previousSharedResponse, MessagesDataResponseModel::class.java)
            } catch (e: Exception) {
                previousFile.delete()
                return null
            }
            return cachedResponseModel
        }
    }

}

/** Replaces the stored search trend words with [trends] in one transaction. */
private fun saveTrends(database: StatusAppDatabase, trends: List<com.dorbelio.msgar.data.SearchTrendModel>) =
    database.runInTransaction {
        // Without a DAO the transaction runs empty and the stored trends stay unchanged. If the
        // save throws, the delete is rolled back.
        database.statusDao()?.run { deleteTrends(); saveTrends(trends) }
    }
