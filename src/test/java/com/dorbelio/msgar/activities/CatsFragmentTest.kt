package com.dorbelio.msgar.activities

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.viewmodel.IdleState
import app.viewmodel.UpdateError
import app.viewmodel.UpdateFailure
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.BookmarkModel
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.db.StatusAppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import repo.StateRepository
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The categories tab, hosted by the launcher as the graph's start destination. */
@RunWith(RobolectricTestRunner::class)
class CatsFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = StatusAppDatabase.getInstance(app).statusDao()

    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (what() || System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun categoriesScreen() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first_time", false).commit()
        runBlocking(Dispatchers.IO) {
            // Only these two categories, not the ones the database ships with.
            dao.deleteAllCategories()
            dao.insertCategories(listOf(
                StatusMessageCategory(id = "A", name = "حكم", order = 1, count = 5, newCount = 3),
                StatusMessageCategory(id = "B", name = "حب", order = 2, count = 4)))
            dao.insertBookmark(BookmarkModel("A", 42))
            // A database without search trends counts as broken at start-up.
            dao.saveTrends(listOf(SearchTrendModel("حب")))
        }
        val controller = Robolectric.buildActivity(HomeActivity::class.java)
        // The other screens are not under test here: a plain fragment stands for each.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.startsWith("com.dorbelio.msgar.") && name != CatsFragment::class.java.name) Fragment()
                else super.instantiate(loader, name)
        }
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_splash) as NavHostFragment
        val nav = host.navController
        val cats = host.childFragmentManager.primaryNavigationFragment as CatsFragment

        // 1. The grid fills from the database, the spinner goes; a tap opens the category at its
        // bookmark (no ad loads) and clears its new count.
        waitFor { cats.categoryAdapter.itemCount == 2 }
        assertEquals(View.GONE, cats.binding!!.progressBar3.visibility)

        // 3. The announcement shows once an update is done; a failed sync hides it, a tap closes it.
        StateRepository.liveData.value = IdleState.done
        waitFor { cats.binding!!.announcementPanel.visibility == View.VISIBLE }
        StateRepository.liveData.value = UpdateError(UpdateFailure.NO_CONNECTION)
        assertEquals(View.GONE, cats.binding!!.announcementPanel.visibility)
        StateRepository.liveData.value = IdleState.done
        cats.binding!!.announcementPanel.performClick()
        assertEquals(View.GONE, cats.binding!!.announcementPanel.visibility)
        assertEquals(View.GONE, cats.binding!!.closeAnnouncement.visibility)

        // 1. (cont.)
        cats.binding!!.catsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { nav.currentDestination?.id == R.id.messagesFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("A", args.getString("cat"))
        assertEquals(42, args.getInt("bookmarkId"))
        assertEquals(0, runBlocking(Dispatchers.IO) { dao.getCategory("A")!!.newCount })
        nav.popBackStack()
        waitFor { cats.binding != null }

        // 2. A section card opens its screen; the posts card asks for the terms first.
        cats.binding!!.wordsNewSection.performClick()
        assertEquals(R.id.newFragment, nav.currentDestination?.id)
        nav.popBackStack()
        waitFor { cats.binding != null }
        cats.binding!!.wordsMostLikedSection.performClick()
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        val accept = terms.findViewById<View>(R.id.accept_btn)!!
        assertFalse(accept.isEnabled)
        accept.performClick()
        assertEquals(R.id.catsFragment, nav.currentDestination?.id)
        terms.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        assertTrue(accept.isEnabled)
        accept.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ugc", false))
        assertEquals(R.id.postsFragment, nav.currentDestination?.id)
        nav.popBackStack()
        waitFor { cats.binding != null }

        // 5. "Update messages" runs the sync service as the user's update check.
        while (shadowOf(app).nextStartedService != null) Unit
        shadowOf(activity).clickMenuItem(R.id.update_messages)
        assertTrue(shadowOf(app).nextStartedService.getBooleanExtra("UPDATE_BY_USER", false))

        // 6. The help tour starts at "update messages" and goes on to search at each tap.
        shadowOf(activity).clickMenuItem(R.id.cat_help)
        val first = cats.helpTour
        assertTrue(first.isShowing)
        first.dismiss()
        assertNotSame(first, cats.helpTour)
        assertTrue(cats.helpTour.isShowing)
        cats.helpTour.dismiss()

        // 4. Night mode: the first theme is dark (2).
        shadowOf(activity).clickMenuItem(R.id.display_night_mode)
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(chooser.listView).performItemClick(0)
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("NIGHT_MODE", 1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
