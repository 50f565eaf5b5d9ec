package com.dorbelio.msgar.activities

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.messages.DontAskAgainFragment
import app.viewmodel.IdleState
import app.viewmodel.UpdateSuccess
import com.dorbelio.msgar.R
import com.dorbelio.msgar.utils.AppPrefs
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.wrk.DownloadWorker
import com.dorbelio.msgar.wrk.SyncDataService
import android.net.ConnectivityManager
import com.dorbelio.msgar.views.StarCheckView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repo.StateRepository
import server.StatusServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val server = StatusServer(0, StatusServer.DATA)

    @After
    fun stopServer() = server.stop()

    /** Launches with a healthy status database (it holds search trends), online or not. */
    private fun launch(intent: Intent = Intent(app, HomeActivity::class.java), online: Boolean = true): HomeActivity {
        // A fresh install: the database opens anew from the one the app ships, no sync status yet.
        StatusAppDatabase.INSTANCE = null
        StateRepository.liveData.value = IdleState.idle
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!online) shadowOf(connectivity).setActiveNetworkInfo(null)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppPrefs.API_HOST, server.host()).commit()
        // The system's part: the manifest's androidx.startup provider (it initializes WorkManager) starts first.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dorbelio.msgar.androidx-startup")
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the start-up check runs on a background thread). */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) { idle(0); if (done()) return; Thread.sleep(50) }
        assertTrue(done())
    }

    private fun idle(seconds: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun startsOnHomeWithBottomNavChannelAndClearedNotifications() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1, android.app.Notification())
        val activity = launch()

        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)
        assertEquals(4, activity.binding.bottomNav.menu.size())
        assertEquals(R.id.catsFragment, activity.navController.currentDestination!!.id)
        assertNotNull(manager.getNotificationChannel("Default"))
        assertEquals(0, shadowOf(manager).allNotifications.size)
        // Online with a healthy database: the data sync starts, with the first-run setup's progress.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val sync = shadowOf(app).nextStartedService
        assertEquals(SyncDataService::class.java.name, sync.component!!.className)
        assertTrue(latestAlert().isShowing)
        // The system runs the sync; once set up, the background download of new messages is scheduled
        // (WorkManager and the sync status outlive a test's application and activities: count what this sync adds).
        val downloads = { WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorker::class.java.name).get()
            .count { it.state == WorkInfo.State.ENQUEUED } }
        val before = downloads()
        Robolectric.buildService(SyncDataService::class.java, sync).create().startCommand(0, 1)
        waitFor { StateRepository.liveData.value is UpdateSuccess }
        assertTrue(downloads() > before)

        // Back on the home tab: the first press shows the exit hint, a second one exits.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.exitHint.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launcherIntentsAndNoConnection() {
        val link = "https://localhost/post/1"
        val view = launch(Intent(app, HomeActivity::class.java).putExtra("action", Intent.ACTION_VIEW).putExtra("link", link))
        assertEquals(link, shadowOf(view).nextStartedActivity.dataString)
        assertTrue(view.isFinishing)

        // Offline: the new-messages tab from a notification, and the no-connection dialog.
        val shown = launch(Intent(app, HomeActivity::class.java).setAction("ACTION_SHOW_NEW"), online = false)
        waitFor { ShadowDialog.getLatestDialog() != null }
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(shown).nextStartedActivity.action)
        assertEquals(R.id.newFragment, shown.binding.bottomNav.selectedItemId)
    }

    @Test
    fun notificationPermissionThenRateAndFeedbackDialogs() {
        val activity = launch()
        val shadow = shadowOf(activity)
        waitFor { shadowOf(app).peekNextStartedService() != null }

        // After an install, the launcher asks for notifications; a refusal offers the settings.
        idle(3)
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        val request = shadow.lastRequestedPermission
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0])
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(0)
        val sheet = activity.supportFragmentManager.findFragmentByTag("notification_tag") as DontAskAgainFragment
        sheet.binding.settingsButton.performClick()
        idle(0)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadow.nextStartedActivity.action)

        // Later, online, the rate dialog: five stars lead to the store page.
        val store = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.dorbelio.msgar"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        idle(30)
        var rate = latestAlert()
        idle(5)
        rate.findViewById<StarCheckView>(R.id.rate_star5)!!.performClick()
        rate.findViewById<View>(R.id.rate_button)!!.performClick()
        assertEquals("market://details?id=com.dorbelio.msgar", shadow.nextStartedActivity.dataString)
        assertFalse(rate.isShowing)
        assertFalse(AppPrefs.shouldShowRate(activity))

        // Fewer stars lead to the feedback e-mail with the device's details.
        activity.showRateDialog()
        rate = latestAlert()
        idle(5)
        rate.findViewById<StarCheckView>(R.id.rate_star2)!!.performClick()
        rate.findViewById<View>(R.id.rate_button)!!.performClick()
        val feedback = latestAlert()
        (feedback.findViewById<EditText>(android.R.id.custom) ?: findEditText(feedback.window!!.decorView))!!.setText("اقتراح")
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(0)
        val mail = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("اقتراح"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android"))
    }

    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
