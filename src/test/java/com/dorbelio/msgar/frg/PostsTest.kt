/*
 * Covers the community posts screens against FirebaseDatabase and the local Room stores. Each test
 * starts from an emptied realtime database, hosts one screen from the nav graph through open(),
 * and reads back what the screens wrote through read(). The first test follows the feed through
 * the terms dialog, paging by the load-more row, a like, a report with a block, and the
 * liked-posts screen. The other two cover "my posts" with the display name, and the new post
 * screen, which writes under temp_posts rather than posts.
 */
package com.dorbelio.msgar.frg

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.LoadMoreModel
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.db.PostsAppDatabase
import com.dorbelio.msgar.utils.AppPrefs
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The community posts: the feed from the realtime database, likes, "my posts" with the display name, and writing a post. */
@RunWith(RobolectricTestRunner::class)
class PostsTest {
    private val app get() = RuntimeEnvironment.getApplication() as StatusApplication
    private val db get() = FirebaseDatabase.getInstance()

    /**
     * Clears everything under the root before each test, so each test sees only the posts it
     * writes.
     */
    @Before
    fun clear() {
        db.reference.removeValue()
    }

    /**
     * Returns the host rather than the fragment, so a test can navigate further or read
     * primaryNavigationFragment. The start destination is set before the graph is assigned,
     * because assigning it navigates to the start.
     */
    private fun open(destination: Int): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.nav_graph)
        graph.startDestination = destination
        host.navController.graph = graph
        idle()
        return host
    }

    /**
     * Moves the main looper clock 20 ms and runs whatever falls due, including database callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Gives up after 200 tries with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Registers a single-value listener and waits until its callback has stored the snapshot.
     * onCancelled stores nothing, so a cancelled read ends in waitFor's timeout.
     */
    private fun read(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        db.getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { snapshot = s }
            override fun onCancelled(e: DatabaseError) {}
        })
        waitFor { snapshot != null }
        return snapshot!!
    }

    /**
     * Post n has text numbered n, author email "writer" plus n, and a display name shared by all
     * posts. Each author therefore has exactly one post.
     */
    private fun post(n: Int) = UserPostModel().apply { msg = "منشور $n"; email = "writer$n"; display_name = "كاتب" }

    @Test
    fun feedPagesNewestFirstAfterTheTermsAndLikesAndBlocksAreKept() {
        val posts = db.getReference("posts")
        // push keys sort by creation order, so post 25 is the newest. Each post's id is set to its
        // own push key.
        for (n in 1..25) posts.push().let { it.setValue(post(n).apply { id = it.key!! }) }
        val host = open(R.id.postsFragment)
        // The terms come first: accept needs the checkbox.
        val terms = ShadowDialog.getLatestDialog()
        terms.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        terms.findViewById<View>(R.id.accept_btn).performClick()
        // Accepting with the box ticked stores the "ugc" preference as true.
        assertTrue(AppPrefs.getBoolean(app, "ugc", false))

        val fragment = host.childFragmentManager.fragments.first() as PostsFragment
        // The first page has 21 items: the 20 newest posts (25 down to 6), then a LoadMoreModel at
        // index 20.
        waitFor { fragment.adapter.items.size == 21 }
        assertEquals("منشور 25", (fragment.adapter.items[0] as UserPostModel).msg)
        assertTrue(fragment.adapter.items[20] is LoadMoreModel)
        // Reaching the load-more row loads the older posts in place of it.
        waitFor {
            fragment.binding!!.recyclerview.scrollToPosition(fragment.adapter.itemCount - 1)
            fragment.adapter.items.size == 25 && fragment.adapter.items.none { it is LoadMoreModel }
        }
        assertEquals("منشور 1", (fragment.adapter.items[24] as UserPostModel).msg)

        // Scrolling back to the top gives row 0 a view holder for the like click.
        fragment.binding!!.recyclerview.scrollToPosition(0)
        idle()
        val first = fragment.adapter.items[0] as UserPostModel
        fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.like_button).performClick()
        // first is the same object the adapter holds, so its isLiked and likes change in place.
        waitFor { first.isLiked }
        assertEquals(1, first.likes)
        // The like is also kept locally, in the status database's liked posts.
        val liked = runBlocking { app.getDatabase().statusDao().getLikedPosts() }
        assertEquals(listOf(first.id), liked.map { it.id })

        // Options → report → "yes, block": the author's posts leave the feed, the post is reported, the author is kept as blocked.
        val second = fragment.adapter.items[1] as UserPostModel
        fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.more_button).performClick()
        // option1 opens the report choice. The positive button of the following AlertDialog is
        // "yes, block".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.adapter.items.none { (it as UserPostModel).email == second.email } }
        assertEquals(24, fragment.adapter.items.size)
        assertEquals(1L, read("post_reports").childrenCount)
        // The blocked author is stored in PostsAppDatabase's users, and is the only one there.
        assertEquals(listOf(second.email), runBlocking { PostsAppDatabase.getDatabase(app).postDao()!!.getAllUsers() }.map { it.email })

        // The liked posts screen lists the like; its like button takes it off again.
        host.navController.navigate(R.id.likedPostsFragment)
        idle()
        val likedPosts = host.childFragmentManager.primaryNavigationFragment as LikedPostsFragment
        waitFor { likedPosts.binding!!.recyclerview.findViewHolderForAdapterPosition(0) != null }
        assertEquals(first.id, (likedPosts.adapter.items.single() as UserPostModel).id)
        likedPosts.binding!!.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.like_button).performClick()
        // Unliking on this screen removes the row here and empties the local liked posts.
        waitFor { likedPosts.adapter.items.isEmpty() }
        assertTrue(runBlocking { app.getDatabase().statusDao().getLikedPosts() }.isEmpty())
    }

    @Test
    fun myPostsSaveTheDisplayNameAndANewPostWaitsForApproval() {
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user
        // The user's own post is stored under user_posts by uid before the screen opens.
        db.getReference("user_posts").child(user.uid).child("p1").setValue(post(1).apply { id = "p1"; email = user.uid })
        val host = open(R.id.postsSettingsFragment2)
        val settings = host.childFragmentManager.fragments.first() as PostsSettingsFragment
        waitFor { settings.adapter.items.size == 1 }
        assertEquals("منشور 1", (settings.adapter.items[0] as UserPostModel).msg)
        // A later change shows the user's posts once each.
        val mine = db.getReference("user_posts").child(user.uid)
        mine.child("p2").setValue(post(2).apply { id = "p2"; email = user.uid })
        // Waits for at least two items, then idles once more. The exact list below would catch a
        // post that was shown twice.
        waitFor { settings.adapter.items.size >= 2 }
        idle()
        assertEquals(listOf("منشور 1", "منشور 2"), settings.adapter.items.map { (it as UserPostModel).msg })

        settings.binding!!.nameEditor.setText("سارة")
        // Typing a name shows the field's end icon. Clicking the icon saves the name to AppPrefs
        // and shows a toast.
        assertTrue(settings.binding!!.displayNameInputLayout.isEndIconVisible)
        settings.binding!!.displayNameInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        // "الكاتب" is only the default returned when no name is stored, so this reads the saved
        // name.
        assertEquals("سارة", AppPrefs.getDisplayName(app, "الكاتب"))
        assertEquals(app.getString(R.string.display_name_saved), ShadowToast.getTextOfLatestToast())

        // Tapping the name text navigates to NewPostFragment.
        settings.binding!!.myNameText.performClick()
        idle()
        val newPost = host.childFragmentManager.primaryNavigationFragment as NewPostFragment
        // Left behind, the screen no longer listens to the user's posts.
        mine.child("p3").setValue(post(3).apply { id = "p3"; email = user.uid })
        idle()
        // After the screen is left, p3 does not reach its adapter, which stays at two posts.
        assertEquals(2, settings.adapter.items.size)
        newPost.view!!.findViewById<android.widget.EditText>(R.id.msgEditor).setText("منشوري الأول")
        newPost.view!!.findViewById<View>(R.id.sendPostBtn).performClick()
        idle()
        // single() requires exactly one pending post under temp_posts.
        val written = read("temp_posts").children.single().getValue(UserPostModel::class.java)!!
        assertEquals("منشوري الأول", written.msg)
        assertEquals("سارة", written.display_name)
        assertEquals(user.uid, written.email)
        // The post's tags map holds the app's name with the value true.
        assertEquals(true, written.tags[app.getString(R.string.app_name)])
        // It waits for approval: the feed's posts are unchanged.
        assertFalse(read("posts").exists())
        // Sending returns to the settings screen.
        assertEquals(R.id.postsSettingsFragment2, host.navController.currentDestination!!.id)
    }

    @Test
    fun aShortPostIsNotSentAndTheDefaultNameIsAskedFirst() {
        val newPost = open(R.id.newPostFragment).childFragmentManager.primaryNavigationFragment as NewPostFragment
        val editor = newPost.binding!!.msgEditor
        // This text is too short to send: nothing is written and no dialog opens.
        editor.setText("قصير")
        newPost.binding!!.sendPostBtn.performClick()
        idle()
        assertFalse(read("temp_posts").exists())
        assertEquals(null, ShadowDialog.getLatestDialog())

        // Long enough, but the name is still the default: Done on the name prompt saves it and sends.
        editor.setText("منشور طويل بما يكفي")
        newPost.binding!!.sendPostBtn.performClick()
        idle()
        // With the display name still the default, send first shows a name prompt.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The prompt's custom view is an EditText, the first child of the dialog's custom
        // FrameLayout.
        ask.findViewById<android.widget.FrameLayout>(androidx.appcompat.R.id.custom)!!.let { it.getChildAt(0) as android.widget.EditText }.setText("ليلى")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("ليلى", AppPrefs.getDisplayName(app, "الكاتب"))
        // Done saves the typed name and sends the post with that name.
        assertEquals("ليلى", read("temp_posts").children.single().getValue(UserPostModel::class.java)!!.display_name)
    }
}
