/*
 * Runs SyncDataService and DownloadWorker against an in-process StatusServer. The server serves a
 * temp copy of its data file, which tests edit to add messages or change trends. The API host
 * preference points the app at the server's host(). sync() starts the service and polls
 * StateRepository.liveData until a state other than idle or done appears. The database singletons
 * are cleared before each test, and Room calls go through io(), off the main thread.
 */
package com.dorbelio.msgar.wrk

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.viewmodel.IdleState
import app.viewmodel.NoNewMessages
import app.viewmodel.SetupError
import app.viewmodel.UpdateFailure
import app.viewmodel.UpdateResult
import app.viewmodel.UpdateSuccess
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.MsgUseModel
import com.dorbelio.msgar.db.SharesAppDatabase
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.utils.AppPrefs
import java.io.File
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repo.StateRepository
import server.StatusServer

/** Sync against the local messages server from stubs/server. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val context = RuntimeEnvironment.getApplication() as StatusApplication
    /**
     * Removed again in stop() after each test.
     */
    private val data = File.createTempFile("messages", ".json")
    private lateinit var server: StatusServer

    @Before
    fun start() {
        // The database singletons outlive a test's application.
        StatusAppDatabase.INSTANCE = null
        SharesAppDatabase.INSTANCE = null
        // copyTo with overwrite true, so each test starts from the unchanged data file.
        StatusServer.DATA.toFile().copyTo(data, true)
        server = StatusServer(0, data.toPath())
        setHost(server.host())
    }

    @After
    fun stop() {
        server.stop()
        data.delete()
    }

    /**
     * commit writes synchronously, so the host is stored before the service reads it.
     */
    private fun setHost(host: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AppPrefs.API_HOST, host).commit()

    /** Adds messages with the next ids to the server's data file. */
    private fun addMessages(vararg ids: Int) = data.writeText(data.readText().replace("\"messages\": [",
        "\"messages\": [" + ids.joinToString("") { "{\"i\": $it, \"m\": \"رسالة $it\", \"c\": \"JUMAA\", \"d\": null}," }))

    /** Runs SyncDataService and waits for the status it posts. */
    private fun sync(byUser: Boolean): Pair<UpdateResult, SyncDataService> {
        // Resets the state, so a result left by an earlier run is not taken for this run's result.
        StateRepository.liveData.value = IdleState.idle
        val intent = Intent(context, SyncDataService::class.java).putExtra("UPDATE_BY_USER", byUser)
        // startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(SyncDataService::class.java, intent).create().startCommand(0, 1).get()
        // The poll gives up after 20 seconds with "no sync status".
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = StateRepository.liveData.value!!
            // Both idle and done are skipped, so only a result state ends the wait.
            if (state != IdleState.idle && state != IdleState.done) return state to service
            Thread.sleep(20)
        }
        throw AssertionError("no sync status")
    }

    /**
     * Queries the open helper directly for the ids flagged IsNew, in ascending order.
     * generateSequence stops at the first null, which comes when the cursor is used up, and use
     * closes the cursor.
     */
    private fun newIds() = context.database.openHelper.readableDatabase
        .query("select Id from StatusMessage where IsNew=1 order by Id").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }

    @Test
    fun firstRunFillsDatabaseThenUpdatesFlagNewMessages() {
        // Before the first sync, this stores a share record that is not yet uploaded and a
        // bookmark on JUMAA.
        val shares = context.sharesDatabase.value.shareDao()
        io { shares.insert(MsgUseModel(130002, 0)) }
        val dao = context.database.statusDao()!!
        io { runBlocking { dao.updateBookmarkedId(130001, "JUMAA") } }

        val (setup, service) = sync(false)
        // The first run stores twelve messages from the server.
        assertEquals(UpdateSuccess(12), setup)
        // The reply's categories keep the stored bookmark.
        assertEquals(130001, io { dao.getAllCategories() }.single { it.id == "JUMAA" }.bookmarkedId)
        // The six shipped messages and the twelve synced ones.
        assertEquals(18, io { context.database.statusDao()!!.getMessageCount() })
        // The first run clears FIRST_TIME.
        assertFalse(AppPrefs.getBoolean(context, "FIRST_TIME", true))
        // The pending share has been uploaded during the sync.
        assertTrue(io { shares.getNotUploadedIds() }.isEmpty())
        // The "syncing" notification's channel was made, and the service left the foreground.
        assertNotNull(context.getSystemService(NotificationManager::class.java).getNotificationChannel("SyncMessages"))
        assertTrue(shadowOf(service).isForegroundStopped)

        // Two added messages sync as two new ones, and only those carry IsNew. A third sync then
        // finds nothing.
        addMessages(130013, 130014)
        assertEquals(UpdateSuccess(2), sync(true).first)
        assertEquals(listOf(130013, 130014), newIds())
        assertEquals(NoNewMessages, sync(true).first)
    }

    @Test
    fun trendWordsOfTheReplyReplaceTheShippedOnes() {
        // Raises the reply's trends version from 1 to 7 and swaps both trend words.
        data.writeText(data.readText().replace("\"trends\": 1}", "\"trends\": 7}")
            .replace("[{\"a\": \"صباح\"}, {\"a\": \"جمعة\"}]", "[{\"a\": \"القمر\"}, {\"a\": \"الصبر\"}]"))
        sync(false)
        val trends = io { runBlocking { context.database.statusDao()!!.getSearchTrends() } }
        // Sorted, because the order in which the DAO returns the trends is not asserted.
        assertEquals(listOf("الصبر", "القمر"), trends.map { it.title }.sorted())
        assertEquals(7, AppPrefs.getInt(context, "TrendsV", 0))
    }

    @Test
    fun unreachableServerReportsNoConnection() {
        // Binds a socket on a free port and closes it right away, so nothing listens there.
        val closedPort = ServerSocket(0).use { it.localPort }
        setHost("127.0.0.1:$closedPort")
        assertEquals(SetupError(UpdateFailure.NO_CONNECTION), sync(true).first)
    }

    @Test
    fun workerCachesNewMessagesAndNotifies() {
        sync(false)
        addMessages(130013, 130014)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification is shown from 15:00 on: run the worker at 18:00 local time.
        val zone = TimeZone.getDefault()
        // Chooses the whole-hour zone where the current time is 18:00. With the UTC hour at 10:
        // (18 − 10 + 36) % 24 − 12 = 44 % 24 − 12 = 8, giving GMT+8. With 22: 32 % 24 − 12 = −4,
        // giving GMT-4. The added 36 keeps the operand of % positive.
        val offset = (18 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12
        // The sign is written out and the magnitude comes from abs, giving ids such as "GMT+8" or
        // "GMT-4".
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (if (offset < 0) "-" else "+") + Math.abs(offset)))
        try {
            val executor = Executors.newSingleThreadExecutor()
            // Builds the worker's parameters by hand on one executor. none() supplies null for the
            // last two arguments.
            val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(),
                0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), none(), none())
            // startWork returns a future, and get() blocks until the worker has finished.
            assertEquals(ListenableWorker.Result.success(), DownloadWorker(context, params).startWork().get())
        } finally {
            TimeZone.setDefault(zone)
        }
        // The worker stores files under updates in filesDir, and one of them is named after id
        // 130012.
        assertTrue(File(context.filesDir, "updates/f130012").exists())
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(0)
        // The notification's text counts the two messages added above.
        assertEquals("2 رسالة جديدة", shadowOf(notification).contentText.toString())
    }

    /** Room refuses the main thread. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Casts null to any T without a check, so null can be passed where the parameter type is
     * declared non-null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> none(): T = null as T
}
