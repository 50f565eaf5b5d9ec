/*
 * Robolectric test of DecorateMessageDialog opened from NewEditFragment. It launches HomeActivity,
 * navigates from the categories screen to the editor with an empty argument and types mixed Latin
 * and Arabic text. It opens the dialog twice: once to cancel, which must leave the editor text
 * unchanged, and once to tap a variant, which must replace it.
 */
package com.dorbelio.msgar.frg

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

/** The text editor's decorate button: cancel gives the plain text back, a tapped variant lands in the editor. */
@RunWith(RobolectricTestRunner::class)
class DecorateMessageDialogTest {
    @Test
    fun decoratesTheEditorText() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("first_time", false).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash) as NavHostFragment
        host.navController.navigate(CatsFragmentDirections.actionCatsFragmentToNewEditFragment(""))
        shadowOf(Looper.getMainLooper()).idle()
        val editor = host.childFragmentManager.primaryNavigationFragment as NewEditFragment
        editor.binding!!.msgEditor.setText("Hi صباح")

        // Idling lets the dialog's fragment transaction commit. single() fails unless exactly one
        // dialog is present, so the cancelled one must be gone before the second opening.
        fun open(): DecorateMessageDialog {
            editor.binding!!.textFormatButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return host.childFragmentManager.fragments.filterIsInstance<DecorateMessageDialog>().single()
        }
        open().binding.cancelFormat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.newEditFragment, host.navController.currentDestination!!.id)
        assertEquals("Hi صباح", editor.binding!!.msgEditor.text.toString())

        // After the three variants of stretchedUnderlinedStruck comes raw table f1 (bold letters); Arabic passes through.
        open().binding.listView.performItemClick(null, 3, 3)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the Latin letters change; the space and the Arabic word stay as typed.
        assertEquals("\uD835\uDC07\uD835\uDC22 صباح", editor.binding!!.msgEditor.text.toString())
    }
}
