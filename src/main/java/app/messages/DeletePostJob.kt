/*
 * Deletes a post from the Firebase Realtime Database and then hands its on-screen removal to
 * PostRemoveCoroutine on the main thread. launch runs the work in the fragment's view lifecycle
 * scope, so it is cancelled once that view is destroyed.
 */
package app.messages

import com.google.firebase.database.FirebaseDatabase
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsSettingsFragment
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeletePostJob(
    private val fragment: PostsSettingsFragment,
    private val postItem: UserPostModel,
    private val position: Int,
    private val dialogBuilder: MaterialAlertDialogBuilder
) {
    companion object {
        @JvmStatic
        fun launch(fragment: PostsSettingsFragment, postItem: UserPostModel, position: Int, dialogBuilder: MaterialAlertDialogBuilder) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { DeletePostJob(fragment, postItem, position, dialogBuilder).execute() }
        }
    }

    suspend fun execute() {
        // Throws IllegalStateException if the fragment is detached, which ends the job before
        // anything is deleted.
        fragment.requireContext()

        val ref = FirebaseDatabase.getInstance().reference.child("posts")
        // Setting null removes posts/<id>; the author's copy under user_posts/<email> is keyed by
        // the same id.
        ref.child(postItem.id).setValue(null)

        val email = postItem.email
        FirebaseDatabase.getInstance().reference.child("user_posts").child(email)
            .child(postItem.id).setValue(null)

        withContext(Dispatchers.Main) {
            PostRemoveCoroutine(true, fragment, position, dialogBuilder, null).invokeSuspend(Unit)
        }
    }
}
