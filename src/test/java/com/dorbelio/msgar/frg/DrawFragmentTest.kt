/*
 * Robolectric test of DrawFragment, reached by tapping the decoration card on HomeActivity's start
 * screen. A single test drives one editing session in order: the text, size, alignment with undo
 * and redo, background colour, decoration, saving, sharing and leaving. Each step builds on the
 * state the previous one left. Each menu action or click is followed by idling the main looper,
 * because navigation, dialogs and redraws are posted there. The shadow content resolver and
 * ShadowDialog stand in for the gallery and for the dialogs shown.
 */
package com.dorbelio.msgar.frg

import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.google.android.material.slider.Slider
import com.skydoves.colorpickerview.ColorPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream

/** The text-to-image screen, opened from the categories screen's decoration card. */
@RunWith(RobolectricTestRunner::class)
class DrawFragmentTest {
    /**
     * Runs every task queued on the main looper, with no time advanced.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun drawsStylesSavesSharesAndAsksBeforeLeaving() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time", false).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash) as NavHostFragment
        idle()
        // Any preference change is committed before setup, so the launch reads the flag cleared.
        activity.findViewById<View>(R.id.decoration_section).performClick()
        idle()
        val draw = host.childFragmentManager.primaryNavigationFragment as DrawFragment
        val b = draw.binding!!
        b.msgEditor.setText("صباح الخير")
        idle()
        assertEquals("صباح الخير", b.textView.text.toString())
        val undo = b.undoToolbar.menu.findItem(R.id.action_undo)
        // Typing text alone leaves undo disabled; only style changes appear to enter the history,
        // as the check after the colour step shows.
        assertFalse(undo.isEnabled)

        // Size: the slider draws at once; the dialog's neutral button resets it to 22.
        b.formatToolbar.menu.performIdentifierAction(R.id.action_font_size, 0)
        val sizes = ShadowDialog.getLatestDialog() as AlertDialog
        sizes.findViewById<Slider>(R.id.slider_font_size)!!.value = 30f
        // The slider's value reaches the style at once, before any dialog button is pressed.
        assertEquals(30f, draw.currentStyle.textSize)
        sizes.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(22f, draw.currentStyle.textSize)

        // Alignment, then undo and redo of it.
        b.formatToolbar.menu.performIdentifierAction(R.id.action_font_align_left, 0)
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, b.textView.textAlignment)
        b.undoToolbar.menu.performIdentifierAction(R.id.action_undo, 0)
        // Undo brings back the centre alignment the screen starts with, and redo restores the end
        // alignment.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, b.textView.textAlignment)
        b.undoToolbar.menu.performIdentifierAction(R.id.action_redo, 0)
        assertEquals(View.TEXT_ALIGNMENT_TEXT_END, b.textView.textAlignment)

        // Background colour from the picker (the screen's own is def_draw).
        b.formatToolbar.menu.performIdentifierAction(R.id.action_bgcolor, 0)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's current colour is read and accepted unchanged, so the style's background
        // must equal exactly that value.
        val chosen = picker.findViewById<ColorPickerView>(com.skydoves.colorpickerview.R.id.colorPickerView)!!
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(chosen.color, draw.currentStyle.backgroundColor)
        assertTrue(undo.isEnabled)

        // Decorate: the dialog lists the text's variants; the one tapped comes back into the editor.
        b.formatToolbar.menu.performIdentifierAction(R.id.action_format, 0)
        idle()
        val decorate = host.childFragmentManager.fragments.filterIsInstance<DecorateMessageDialog>().single()
        // The position is looked up in the dialog's own list instead of fixed, so the test does
        // not depend on how many variants come before the star one.
        val star = decorate.formats.indexOf("★ صباح الخير ★")
        decorate.binding.listView.performItemClick(null, star, star.toLong())
        idle()
        assertEquals("★ صباح الخير ★", b.textView.text.toString())

        // Save writes the image into a gallery row; share opens the chooser with the image.
        val image = ByteArrayOutputStream()
        val gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The stream is registered for row 1 of the gallery, the row the fragment's insert is
        // expected to get, so the written image bytes land in image.
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(gallery, 1), image)
        b.saveButton.performClick()
        idle()
        // single() also checks that saving inserts exactly one gallery row.
        assertEquals(gallery, shadowOf(app.contentResolver).insertStatements.single().uri)
        assertTrue(image.size() > 0)
        assertEquals(app.getString(R.string.saved), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.t2).text)
        b.shareButton.performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)

        // Back with changes asks first; its exit button leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.catsFragment, host.navController.currentDestination!!.id)
    }
}
