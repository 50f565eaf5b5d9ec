package com.dorbelio.msgar.activities

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.data.StatusMessageSubCategory
import com.dorbelio.msgar.utils.AppPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** One category's messages screen, opened through the nav graph with messages stored through the DAO. */
@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication() as StatusApplication
    private val dao get() = app.getDatabase().statusDao()

    @Before
    fun store() {
        // Room refuses the main thread, which is the test's.
        Executors.newSingleThreadExecutor().submit {
            dao.insertCategories(listOf(StatusMessageCategory(id = "CAT", name = "حكم", order = 1, count = 30)))
            dao.insertSubCategories(listOf(StatusMessageSubCategory(1, "CAT", "S1", "قصيرة", 1, 20), StatusMessageSubCategory(2, "CAT", "S2", "طويلة", 2, 10)))
            dao.insertMessages((1..30).map { StatusMessage(it, "رسالة $it", "CAT", if (it <= 20) "S1" else "S2", false, false, false, null, null) })
        }.get()
    }

    /** Opens the screen as the categories grid does (category code, title "1" = from the category, its bookmark). */
    private fun open(msgId: Int = 0, bookmarkId: Int = 0): MessagesFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.nav_graph)
        graph.startDestination = R.id.messagesFragment
        nav.setGraph(graph, bundleOf("cat" to "CAT", "mtitle" to "1", "msgId" to msgId, "bookmarkId" to bookmarkId))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.fragments.first() as MessagesFragment
        waitFor { fragment.messageAdapter.itemCount > 0 && fragment.subCatAdapter.itemCount == 3 }
        return fragment
    }

    private fun waitFor(check: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun row(fragment: MessagesFragment, position: Int) =
        fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheCategoryWithItsChipsAndActsOnRows() {
        val fragment = open(bookmarkId = 1)
        // Title from the category (mtitle "1"), chips "all" + the two sub-categories.
        waitFor { fragment.binding!!.msgToolbar.title == "حكم" }
        assertEquals("الكل", fragment.subCatAdapter.getItem(0).Name)

        // Copy (after the ad gate, which has no ad) puts the text on the clipboard.
        val text = (row(fragment, 0).findViewById<View>(R.id.msg_text) as android.widget.TextView).text.toString()
        row(fragment, 0).findViewById<View>(R.id.msg_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Favourite toggle is stored and shown.
        row(fragment, 0).findViewById<View>(R.id.msg_favorite).performClick()
        waitFor { row(fragment, 0).findViewById<View>(R.id.msg_favorite).isSelected }
        assertEquals(1, runBlocking { dao.observeFavoriteCount().first() })

        // Go to bookmark scrolls to the category's bookmark (message 1, the last row).
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.go_to_bookmark))
        waitFor { fragment.layoutManager.findLastVisibleItemPosition() == 29 }

        // Bookmark set is stored for the category and becomes the list's bookmark.
        fragment.binding!!.recyclerview.scrollToPosition(0)
        waitFor { fragment.layoutManager.findFirstVisibleItemPosition() == 0 }
        row(fragment, 2).findViewById<View>(R.id.msg_bookmark).performClick()
        val marked = fragment.messageAdapter.getDataItem(2)!!.id
        waitFor { fragment.messageAdapter.getDataItem(2)!!.isBookmarked && fragment.messageAdapter.bookmarkedId == marked }
        assertEquals(marked, runBlocking { dao.getBookmarksByCategory("CAT") }!!.messageId)

        // Bookmark clear removes it again.
        row(fragment, 2).findViewById<View>(R.id.msg_bookmark).performClick()
        waitFor { runBlocking { dao.getBookmarksByCategory("CAT") } == null && fragment.messageAdapter.bookmarkedId == 0 }
    }

    @Test
    fun chipsSortFontSizeAndHelpTips() {
        // Opened at message 25 (a message's "show category"): it is scrolled to and highlighted.
        val fragment = open(msgId = 25)
        waitFor { fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(5)?.itemView?.isActivated == true }

        // A chip tap selects it and the list shows only that sub-category's messages.
        fragment.binding!!.subCatsRecyclerview.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("S1", fragment.messageViewModel.value.savedState.get<String>("subreddit"))
        assertTrue(fragment.subCatAdapter.getItem(1).Selected)
        waitFor { fragment.messageAdapter.getDataItem(0)?.subCategoryCode == "S1" }
        assertTrue(fragment.messageAdapter.snapshot().items.all { it.subCategoryCode == "S1" })

        // Sort dialog: the choice is kept for the next opening.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.messages_cat_sort))
        val sort = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        sort.listView.performItemClick(null, 1, 1)
        assertEquals(1, fragment.sortIndex)

        // Font size: the slider stores the size, "default" resets it to 22.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.messages_font_size2))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<com.google.android.material.slider.Slider>(R.id.slider_font_size)!!.value = 30f
        assertEquals(30f, AppPrefs.getFontSize(app))
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(22f, AppPrefs.getFontSize(app))

        // Help: the first tip points at the first row's edit button; dismissing it goes on to draw.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.messages_cat_help))
        val first = fragment.guideView
        assertNotNull(first)
        assertTrue(AppPrefs.getBoolean(app, "msgs_help", false))
        first!!.dismiss()
        assertTrue(fragment.guideView !== first)
    }
}
