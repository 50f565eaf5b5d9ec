/*
 * Robolectric tests of InstantActivity opening a shared link against a local StatusServer. Before
 * each test the server's host goes into the default shared preferences and a font size of 12 is
 * stored; after it the server is stopped. The open helper launches the activity with an
 * ACTION_VIEW intent and polls the main looper until its condition holds or ten seconds pass. It
 * returns the activity either way, so a timeout shows up as a failed assertion in the test.
 */
package com.dorbelio.msgar.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.preference.PreferenceManager
import com.dorbelio.msgar.utils.AppPrefs
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StatusServer

@RunWith(RobolectricTestRunner::class)
class InstantActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StatusServer(0, StatusServer.DATA)

    @Before
    fun pointAtServer() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AppPrefs.API_HOST, server.host()).commit()
        AppPrefs.putFontSize(app, 12f) // also gives AppPrefs the context it reads the host through
    }

    @After
    fun stopServer() = server.stop()

    /** Opens a shared link and runs the main looper until [done] or 10 s. */
    private fun open(link: String, done: (InstantActivity) -> Boolean): InstantActivity {
        // setClass keeps the action and the link as data but sends the intent straight to
        // InstantActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, InstantActivity::class.java)
        val activity = Robolectric.buildActivity(InstantActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Idling runs the work posted to the main thread; the 20 ms sleep gives background loading
        // time to post its result.
        while (!done(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun numberLinkShowsMessageAndCopyPutsItOnClipboard() {
        val activity = open("https://links.example/m/130002") { it.binding.msgCard.visibility == View.VISIBLE }
        assertEquals("صباحك سعيد ويومك جميل", activity.binding.messageText.text.toString())
        assertEquals("صباح الخير", activity.binding.insToolbar.title)

        activity.binding.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("صباحك سعيد ويومك جميل", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun unknownCodeFinishesToHomeAfterTheOneTimeSetup() {
        // A code the server has no message for ends with the activity finishing and HomeActivity
        // started.
        val activity = open("https://links.example/post/nothing") { it.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // These values come from the one-time setup run during this opening; the font size goes
        // from the 12 stored before the test to 16.
        assertEquals(55, AppPrefs.getInt(app, "VERSION_CODE", 0))
        assertEquals(1, AppPrefs.getInt(app, "show_status_rate", 0))
        assertTrue("status_action" in FirebaseMessaging.getInstance().topics)
        assertEquals(16f, AppPrefs.getFontSize(app))
    }
}
