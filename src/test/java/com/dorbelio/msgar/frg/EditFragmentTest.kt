/*
 * Drives the message editor end to end under Robolectric. A HomeActivity is built, its nav host is
 * sent to the MORNING message list, and the first row's edit button opens EditFragment. The single
 * test then works through the editor in a fixed order, because each step reads the text the
 * previous step left: decorate, undo and redo, copy, share, image pick and clear, and the back
 * prompt. The waitFor helper idles the main looper between polls, so that navigation and list
 * layout posted to it can run.
 */
package com.dorbelio.msgar.frg

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.db.StatusAppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The message editor, opened from a category's message row. */
@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {
    /**
     * Polls get until it returns non-null, idling the main looper before each try and sleeping 25
     * ms after each miss. After 400 tries it fails with "timed out". The return inside repeat's
     * lambda leaves waitFor itself, which Kotlin allows because repeat is inline.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun editsUndoesCopiesSharesAndAsksOnBack() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh install: the database opens anew from the one the app ships (MORNING has messages).
        StatusAppDatabase.INSTANCE = null
        // first_time is stored as false before the activity is built, and commit writes it
        // synchronously, so the activity sees it on creation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time", false).commit()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash) as NavHostFragment
        val nav = host.navController
        nav.navigate(R.id.messagesFragment, bundleOf("cat" to "MORNING"))
        val messages = waitFor { host.childFragmentManager.primaryNavigationFragment as? MessagesFragment }
        // findViewHolderForAdapterPosition returns null until position 0 has been laid out, so
        // this waits for the first row.
        val row = waitFor { messages.binding!!.recyclerview.findViewHolderForAdapterPosition(0)?.itemView }
        // The text is read from the adapter, so the assertions below follow whatever the shipped
        // first MORNING message is.
        val text = messages.messageAdapter.getDataItem(0)!!.text

        // The row's edit button opens the editor with the message.
        row.findViewById<View>(R.id.msg_edit).performClick()
        val editor = waitFor { host.childFragmentManager.primaryNavigationFragment as? EditFragment }
        val b = editor.binding!!
        // takeIf turns a mismatch into null, which keeps waitFor polling until the editor holds
        // the row's text.
        waitFor { (b.msgEditor.text.toString() == text).takeIf { it } }

        // A variant picked in the decorate dialog restyles the text; undo and redo take it back and forth.
        b.formatButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the format button opened no DecorateMessageDialog, or more than one.
        val decorate = host.childFragmentManager.fragments.filterIsInstance<DecorateMessageDialog>().single()
        // Finds the star-wrapped variant among the dialog's formats. For a text "abc" that entry
        // is "★ abc ★". indexOf gives -1 when the variant is absent.
        val star = decorate.formats.indexOf("★ $text ★")
        decorate.binding.listView.performItemClick(null, star, star.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("★ $text ★", b.msgEditor.text.toString())
        b.undoButton.performClick()
        assertEquals(text, b.msgEditor.text.toString())
        // After one undo the redo button must be enabled, otherwise the redo click below would do
        // nothing.
        assertTrue(b.redoButton.isEnabled)
        b.redoButton.performClick()
        assertEquals("★ $text ★", b.msgEditor.text.toString())

        // Copy and share (no ad loads) use the edited text.
        b.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("★ $text ★", clipboard.primaryClip!!.getItemAt(0).text.toString())
        b.shareButton.performClick()
        // The started intent carries the actual send intent under EXTRA_INTENT, as a chooser
        // intent does. The !! fails if that extra is missing.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("★ $text ★", sent.getStringExtra(Intent.EXTRA_TEXT))

        // An image picked shows in the preview; clear hides it again.
        b.button.performClick()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Returns a picked image uri as the result of the GET_CONTENT request, which is what makes
        // the preview container visible.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/a.png")))
        assertEquals(View.VISIBLE, b.previewContainer.visibility)
        b.clearImage.performClick()
        assertEquals(View.GONE, b.previewContainer.visibility)

        // Back with changes asks first; "exit" leaves for the messages.
        activity.onBackPressedDispatcher.onBackPressed()
        // With unsaved changes, back shows an AlertDialog. The next line checks that the editor is
        // still the current destination, so navigation has not happened yet.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(R.id.editFragment, nav.currentDestination!!.id)
        // The negative button is the "exit" choice. Idling afterwards lets the pop back to the
        // messages run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.messagesFragment, nav.currentDestination!!.id)
    }
}
