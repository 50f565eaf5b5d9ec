/*
 * Runs a background sync that is started with a title and a text in its input data, then posts a
 * notification when new data arrives. startWork launches a coroutine that calls getNewDataAuto and
 * completes the returned future with success or failure. getNewDataAuto sends the stored version
 * counters and the highest stored message id to the server. It writes the returned trends,
 * categories, subcategories and messages into Room, applies the updates and removals, and then
 * saves the new counters under the same Prefs keys it read. Only a Changed result leads to a
 * notification that opens SplashActivity.
 */
package com.dorbelio.msgar.wrk

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.SplashActivity
import com.dorbelio.msgar.data.CategoryRecord
import com.dorbelio.msgar.data.MessageRecord
import com.dorbelio.msgar.data.VersionInfo
import com.dorbelio.msgar.db.StatusAppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.StatusRepository
import network.ApiService
import util.Prefs
import sync.Sync.SyncResult

class FCMUpdateWorker(context: Context, params: WorkerParameters
) : ListenableWorker(context, params) {



    /**
     * Does all network and database work on Dispatchers.IO inside runCatching, so any error there
     * yields a null result instead of propagating, and the method then returns normally without
     * notifying.
     */
    suspend fun getNewDataAuto(  context: Context, title: String, text: String) {
        val syncResult =  withContext(Dispatchers.IO) {
            // all operations wrapped in runCatching
            runCatching {
                val svc = ApiService.create("")
                val db = StatusAppDatabase.getDatabase(context)
                val dao = db.statusDao()
                // If the DAO is null, maxServerId is null and the request id falls back to 0.
                val maxServerId = dao?.getLatestId()

                // Each counter reads as 0 when it was never stored, for example on first run.
                val catv = Prefs.getInt(context, "CatV", 0)
                val sbCatv = Prefs.getInt(context, "SubCatV", 0)
                val upDtv= Prefs.getInt(context, "UpdateV", 0)
                val rmDtv= Prefs.getInt(context, "RemoveV", 0)
                val trndv = Prefs.getInt(context, "TrendsV", 0)
                val req = VersionInfo(
                    id = maxServerId?:0,
                    catVersion = catv,
                    subCatVersion = sbCatv,
                    toUpdateVersion = upDtv,
                    toRemoveVersion = rmDtv,
                    trendsVersion = trndv,
                    dbids = emptyList()
                )
                // A null response makes !! throw, which runCatching turns into a null result.
                val resp = svc.sync( req)!!

                // A non-2xx HTTP response becomes an exception carrying the error body text, which
                // ends the sync with no database or Prefs writes.
                if (!resp.isSuccessful) {
                    throw Exception(resp.errorBody()?.string().toString())
                }
                val body = resp.body()
                when {
                    // The body's own status field chooses the branch; an HTTP success whose body
                    // says neither 200 nor 204 is treated as an error.
                    body?.status == 200 -> {

                        // The server count goes into categoryOldValue, while categoryNewValue
                        // starts at 0.
                        val categories = body.categories.map {
                            CategoryRecord(
                                categoryCode = it.id,
                                categoryName = it.name,
                                categoryOrder = it.order,
                                categoryNewValue = 0,
                                categoryOldValue = it.count,
                                categoryNewValueTxt = it.newCount,
                                categoryNewValueUpDtTms = ""
                            )
                        }

                        // Only indices above size-40 are marked new: with 100 messages, indices 61
                        // to 99 (39 items); with 10 messages, size-40 is -30, so all are new.
                        val messages = body.messages.mapIndexed { i, dto ->
                            MessageRecord(
                                msgTxtId = dto.id,
                                msgText = dto.text,
                                catCode = dto.categoryCode,
                                subCatCode = dto.subCategoryCode,
                                isFavourite = false,
                                isLocal = false,
                                isNew = i > body.messages.size - 40,
                                catOrder = "",
                                spId = ""
                            ) }
                        val repository = StatusRepository(db.statusDao()!!,"0")
                        // Insert fetched data into Room
                        if (body.trends.isNotEmpty())repository.saveTrends(body.trends)
                        if (categories.isNotEmpty())repository.saveCategories(categories)
                        if (body.subCategories.isNotEmpty())repository.saveSubCategories(body.subCategories)
                        repository.saveMessages(messages)


                        val dbmessagesUPD = body.toUpdate.map {
                            MessageRecord(
                                msgTxtId = it.id,
                                msgText = it.text,
                                catCode = it.categoryCode,
                                subCatCode = it.subCategoryCode,
                                isFavourite = false,
                                isLocal = false,
                                isNew = false,
                                catOrder = "",
                                spId = ""
                            )
                        }

                        // Updates run after the insert, so an id present in both lists ends with
                        // the toUpdate text and isNew false.
                        if (dbmessagesUPD.isNotEmpty())db.statusDao()?.updateMessages(dbmessagesUPD)
                        val ids = body.toRemove
                        if (ids.isNotEmpty())db.statusDao()?.deleteMessages(ids)
                        // deleteMarked runs on every 200 response, even when nothing was removed.
                        db.statusDao()?.deleteMarked()
                        // Counters are stored only after every database step above has succeeded;
                        // if one throws, the old counters stay and the next sync sends the same
                        // versions.
                        Prefs.putInt(context, "CatV", body.catVersion)
                        Prefs.putInt(context, "SubCatV",body.subCatVersion)
                        Prefs.putInt(context, "UpdateV", body.toUpdateVersion)
                        Prefs.putInt(context, "RemoveV", body.toRemoveVersion)
                        Prefs.putInt(context, "TrendsV", body.trendsVersion)
                        // Changed carries the number of fetched messages, which can be 0.
                        return@runCatching SyncResult.Changed(body.messages.size)
                    }
                    body?.status == 204 -> {
                        // A 204 body writes nothing and keeps the stored counters.
                        return@runCatching SyncResult.Unchanged
                    }
                    else -> throw Exception(body?.message)
                }
            }
                .onFailure { err ->
                    val msg = err.message
                }
                .getOrNull()
        }

        // A null result (failure) and Unchanged both fall into the empty else branch.
        when (syncResult) {
            is SyncResult.Changed -> {
                val mIntent: Intent = Intent(applicationContext, SplashActivity::class.java).apply{
                    // NEW_TASK with CLEAR_TASK starts SplashActivity in a fresh task, replacing
                    // any existing one.
                    flags =  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                    // The action string is also copied into the "action" extra.
                    action = "ACTION_SHOW_NEW"
                    putExtra("action", action)
                }

                // From API 23 the PendingIntent is created immutable; older versions pass no
                // flags.
                val     pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(applicationContext, 0, mIntent, PendingIntent.FLAG_IMMUTABLE)
                } else {
                    PendingIntent.getActivity(applicationContext, 0, mIntent, 0)
                }

                val builder = NotificationCompat.Builder(applicationContext, "Default")
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentTitle(title)
                builder.setContentText(text)
                builder.priority = NotificationCompat.PRIORITY_DEFAULT
                builder.setContentIntent(pendingIntent)
                builder.setAutoCancel(true)

                // On API 26+ the "Default" channel must exist before notifying; creating it again
                // with the same id is permitted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelName = applicationContext.getString(R.string.channel_name)
                    val channelDescription = applicationContext.getString(R.string.channel_description)
                    val channel = NotificationChannel("Default", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.description = channelDescription
                    val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }

                with(NotificationManagerCompat.from(applicationContext)) {
                    // Without the POST_NOTIFICATIONS grant, nothing is posted. The fixed id 0
                    // makes each new notification replace the previous one.
                    val permissionGranted = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                    if (permissionGranted)notify(0, builder.build())
                }
            }
            else -> {

            }
        }

    }

    /**
     * Bridges the coroutine to the ListenableFuture that WorkManager expects, completing it from
     * inside the launched block.
     */
    override fun startWork(): ListenableFuture<Result> {

        // Each call creates a new scope on the IO dispatcher.
        val scope =  CoroutineScope(Dispatchers.IO)
        return CallbackToFutureAdapter.getFuture { completer ->
            scope.launch {
                try {
                    // A missing title or text makes !! throw, and the catch reports
                    // Result.failure.
                    val title = inputData.getString("title")!!
                    val text = inputData.getString("text")!!

                    getNewDataAuto(applicationContext,title,text)
                    // Success is reported whenever getNewDataAuto returns, including when the sync
                    // itself failed and returned null.
                    completer.set(Result.success())
                } catch (e: Exception) {
                    completer.set(Result.failure())
                }
            }
        }
    }
}
