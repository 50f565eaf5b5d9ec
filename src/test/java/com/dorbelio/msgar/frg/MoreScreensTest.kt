/*
 * Tests the random, search and top screens, each hosted alone. open() builds a plain activity,
 * adds a NavHostFragment and inflates the app's nav graph with the wanted screen as its start
 * destination. Before each test, store() replaces the database contents with three messages in one
 * category and two trend words, so the counts and ids asserted are fixed. The top test instead
 * writes its data to FirebaseDatabase under "feed_messages". waitFor moves the looper clock
 * forward in 20 ms steps, so frames and delayed work run between checks.
 */
package com.dorbelio.msgar.frg

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.PostEntry
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.StatusMessage
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.TitleModel
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The random and search screens, opened through the nav graph over messages stored through the DAO. */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    /**
     * Both getters are evaluated on every access, so each test uses the application Robolectric
     * created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as StatusApplication
    private val dao get() = app.getDatabase().statusDao()

    /**
     * Runs on a one-off worker thread and blocks on get(), so every row is stored before the test
     * opens a screen. An exception inside the block is rethrown from get().
     */
    @Before
    fun store() {
        // Room refuses the main thread, which is the test's.
        Executors.newSingleThreadExecutor().submit {
            // Only these rows, not the ones the database ships with.
            dao.deleteAll()
            dao.deleteAllCategories()
            dao.deleteTrends()
            // count = 3 matches the three messages inserted next.
            dao.insertCategories(listOf(StatusMessageCategory(id = "CAT", name = "حكم", order = 1, count = 3)))
            // Ids are the list index plus one: the first message is 1, the second 2 and the third
            // 3. The search test asserts on ids 2 and 3.
            dao.insertMessages(listOf("صباح الخير يا صديقي", "مساء النور", "الصبر مفتاح الفرج").mapIndexed { i, text ->
                StatusMessage(i + 1, text, "CAT", "S1", false, false, false, null, null) })
            dao.saveTrends(listOf(SearchTrendModel("الصبر"), SearchTrendModel("صباح")))
        }.get()
    }

    /**
     * commitNow attaches the host synchronously, so its navController exists before the graph is
     * set. The start destination is changed before the graph is assigned, because assigning the
     * graph is what navigates to the start. The first child fragment returned is that start
     * screen.
     */
    private fun open(destination: Int): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destination)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.first()
    }

    /**
     * Gives up after 400 tries with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(400) {
            // The clock moves too, so the list's layout frames run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun randomListShowsTheMessagesAndActsOnRows() {
        val fragment = open(R.id.randomMessagesFragment) as RandomMessagesFragment
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
        // The list is ready when it holds all three messages and the progress bar is GONE.
        waitFor { fragment.dataHolder.itemCount == 3 && fragment.requireView().findViewById<View>(R.id.progressBar_NewMessages).visibility == View.GONE }
        // A lambda, so each use looks up the row again rather than keeping a view that a click may
        // have rebound.
        val row = { list.findViewHolderForAdapterPosition(0)!!.itemView }

        // Copy goes through the ad gate (no ad) and puts the row's text on the clipboard.
        row().findViewById<View>(R.id.msg_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals((fragment.dataHolder.getItem(0) as StatusMessageDetail).text, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Favourite is stored.
        row().findViewById<View>(R.id.msg_favorite).performClick()
        // Reads the first value of the favourite count flow on a blocking call. The check is
        // polled because the click's write can land after the click returns.
        waitFor { runBlocking { dao.observeFavoriteCount().first() } == 1 }
    }

    @Test
    fun searchShowsTrendsAndFindsMessagesByWord() {
        val fragment = open(R.id.searchFragment) as SearchMessagesFragment
        // The trend words under their title.
        waitFor { fragment.trendsAdapter.itemCount == 3 }
        assertEquals(app.getString(R.string.trends_words), (fragment.trendsAdapter.items[0] as TitleModel).title)
        val binding = fragment.searchBinding

        // A tap on a trend word runs it.
        waitFor { binding.recyclerView.findViewHolderForAdapterPosition(1)?.bindingAdapterPosition == 1 }
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The list's adapter switching to searchAdapter shows that it now displays results instead
        // of trends.
        waitFor { fragment.searchAdapter.itemCount == 1 && binding.recyclerView.adapter === fragment.searchAdapter }
        assertEquals("الصبر", binding.searchEditText.text.toString())
        // The tapped word is the first trend saved, and only message 3 contains it.
        assertEquals(3, (fragment.searchAdapter.getItem(0) as StatusMessageDetail).id)

        // A typed word, searched from the keyboard, finds the message holding it.
        binding.searchEditText.setText("النور")
        // Sends IME_ACTION_SEARCH to the field, taking the same path as the keyboard's search key.
        binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Only message 2 holds the typed word. The id check makes sure the earlier trend result
        // has been replaced.
        waitFor { fragment.searchAdapter.itemCount == 1 && (fragment.searchAdapter.getItem(0) as StatusMessageDetail).id == 2 }
        assertEquals(View.GONE, binding.progressBar.visibility)
    }

    @Test
    fun topListShowsTheFeedMostLikedFirst() {
        // Fills the feed's realtime database node before the screen opens.
        val feed = FirebaseDatabase.getInstance().getReference("feed_messages")
        // Ids 7, 8 and 9 get 2, 40 and 10 likes. Sorted by likes descending, the expected order is
        // 8 (40), 9 (10), 7 (2).
        listOf(Triple("7", "قليلة الإعجاب", 2), Triple("8", "الأكثر إعجابا", 40), Triple("9", "متوسطة", 10)).forEach { (id, text, likes) ->
            feed.child("m$id").setValue(PostEntry().apply { this.id = id; msg = text; cat_name = "حكم"; likesCount = likes })
        }
        val fragment = open(R.id.topFragment) as TopFragment
        waitFor { fragment.topBinding!!.recycler.adapter === fragment.topAdapter }
        assertEquals(listOf(8, 9, 7), fragment.topAdapter.items.map { (it as StatusMessageDetail).id })
        // The progress view ends INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, fragment.topBinding!!.progress.visibility)
    }
}
