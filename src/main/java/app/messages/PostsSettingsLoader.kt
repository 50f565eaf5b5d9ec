/*
 * Keeps the posts settings list in step with the signed-in user's node under user_posts in
 * Firebase Realtime Database. load suspends for as long as its coroutine lives. During that time a
 * value listener refills the fragment's adapter on each change. The screen switches to the empty
 * layout when no post is left, when the listener is cancelled, or when no user is signed in.
 */
package app.messages

import android.view.View
import app.repo.StatusMessageRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.awaitCancellation
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsSettingsFragment

class PostsSettingsLoader(private val repository: StatusMessageRepository, private val fragment: PostsSettingsFragment) {

    suspend fun load() {
        val profile = repository.getAllUserPosts()
        val existingIds = profile.map { it.id }
        val user = FirebaseAuth.getInstance().currentUser
        val uid = user?.uid
        // With no signed-in user, no listener is attached and load returns at once.
        if (uid != null) {
            val ref = FirebaseDatabase.getInstance().reference.child("user_posts").child(uid)
            val posts = ArrayList<UserPostModel>()
            // Each delivery replaces the adapter list with every child.
            val postListener: ValueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    fragment.adapter.items.clear()
                    for (ds in dataSnapshot.children) {
                        val post = ds.getValue(UserPostModel::class.java)
                        // A child that does not map to a UserPostModel is skipped rather than
                        // stopping the refill.
                        if (post != null) fragment.adapter.items.add(post)
                    }
                    fragment.adapter.notifyDataSetChanged()
                    // A non-empty result leaves layout visibility as it is, so only an empty list
                    // switches the screen to the empty state.
                    if(fragment.adapter.items.isEmpty()) {
                        fragment.binding!!.emptyLayout.visibility = View.VISIBLE
                        fragment.binding!!.contentLayout.visibility = View.GONE
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }
                }
                // A cancelled read shows the empty state even when the adapter still holds items
                // from an earlier delivery.
                override fun onCancelled(databaseError: DatabaseError) {
                    fragment.binding!!.emptyLayout.visibility = View.VISIBLE
                    fragment.binding!!.contentLayout.visibility = View.GONE
                    fragment.binding!!.progressBar.visibility = View.GONE
                }
            }
            // Until the view's scope cancels this load, the listener fires again on every change
            // under this user's node.
            ref.addValueEventListener(postListener)
            // awaitCancellation never returns normally, so the finally block is the only exit.
            // Detaching the listener there stops further callbacks from touching the fragment's
            // adapter or binding after cancellation.
            try { awaitCancellation() } finally { ref.removeEventListener(postListener) }
        } else {
            // No authenticated user - show empty state and hide progress
            fragment.binding!!.emptyLayout.visibility = View.VISIBLE
            fragment.binding!!.contentLayout.visibility = View.GONE
            fragment.binding!!.progressBar.visibility = View.GONE
        }
    }
}
