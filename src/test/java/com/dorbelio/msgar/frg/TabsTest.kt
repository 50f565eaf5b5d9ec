package com.dorbelio.msgar.frg

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.preference.Preference
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.utils.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun openTab(id: Int): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        activity.binding.bottomNav.selectedItemId = id
        idle()
        return activity
    }

    private fun HomeActivity.current() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash)!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun settingsEntries() {
        AppPrefs.putBoolean(app, "show_invite_f", true)
        val activity = openTab(R.id.settingsFragment)
        val settings = activity.current() as SettingsFragment
        val shadow = shadowOf(activity)
        fun click(key: String) = settings.findPreference<Preference>(key)!!.performClick()

        // While the app is not shared yet, its entry blinks a "new" dot.
        val share = settings.findPreference<Preference>("share_app")!!
        val before = share.icon
        idle(2)
        assertTrue(share.icon != null && share.icon !== before)

        click("share_app")
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("market://details?id=com.dorbelio.msgar"))
        assertTrue(AppPrefs.getBoolean(app, AppPrefs.APP_SHARED, false))

        click("notifications")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadow.nextStartedActivity.action)

        click("facebook")
        assertEquals("https://www.facebook.com/examplepage", shadow.nextStartedActivity.dataString)

        click("feedback")
        idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
    }
}
