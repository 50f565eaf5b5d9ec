/*
 * Opens NewEditFragment through the generated CatsFragmentDirections action with a text argument.
 * It checks that the editor shows that text and that copy puts the text on the clipboard. As in
 * the other editor test, first_time is stored as false before HomeActivity is built.
 */
package com.dorbelio.msgar.frg

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.home.CatsFragmentDirections
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The text editor, opened from the categories screen's action with a text. */
@RunWith(RobolectricTestRunner::class)
class NewEditFragmentTest {
    @Test
    fun opensWithTextAndCopiesIt() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time", false).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash) as NavHostFragment
        // The action carries the text as its navigation argument. Idling afterwards lets the
        // navigation run before the fragment is looked up.
        host.navController.navigate(CatsFragmentDirections.actionCatsFragmentToNewEditFragment("صباح الخير"))
        shadowOf(Looper.getMainLooper()).idle()

        val editor = host.childFragmentManager.primaryNavigationFragment as NewEditFragment
        assertEquals("صباح الخير", editor.binding!!.msgEditor.text.toString())

        // The copy button copies the text (no ad loads).
        editor.binding!!.copyButton.performClick()
        // Runs any work the copy posted to the main looper before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("صباح الخير", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
