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
import app.messages.DontAskAgainFragment
import com.dorbelio.msgar.R
import com.dorbelio.msgar.views.StarCheckView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent = Intent(app, HomeActivity::class.java)) =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()

    private fun idle(seconds: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun startsOnHomeWithBottomNavChannelAndClearedNotifications() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(1, android.app.Notification())
        val activity = launch().get()

        assertEquals(View.VISIBLE, activity.binding.bottomNav.visibility)
        assertEquals(4, activity.binding.bottomNav.menu.size())
        assertEquals(R.id.catsFragment, activity.navController.currentDestination!!.id)
        assertNotNull(manager.getNotificationChannel("Default"))
        assertEquals(0, shadowOf(manager).allNotifications.size)

        // Back on the home tab: the first press shows the exit hint, a second one exits.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, activity.binding.exitHint.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launcherIntents() {
        val link = "https://localhost/post/1"
        val view = launch(Intent(app, HomeActivity::class.java).putExtra("action", Intent.ACTION_VIEW).putExtra("link", link)).get()
        assertEquals(link, shadowOf(view).nextStartedActivity.dataString)
        assertTrue(view.isFinishing)

        val shown = launch(Intent(app, HomeActivity::class.java).setAction("ACTION_SHOW_NEW")).get()
        assertEquals(R.id.newFragment, shown.binding.bottomNav.selectedItemId)
    }

    @Test
    fun notificationPermissionThenRateAndFeedbackDialogs() {
        val activity = launch().get()
        val shadow = shadowOf(activity)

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
