/*
 * Shares the post at an adapter position once an ad closes. Kind 0 shares it through a general
 * share, and any other kind targets a fixed app package. A post whose img is not "0" goes through
 * sharePostImage on the IO dispatcher. Any other post shares its message text directly.
 */
package app.messages

import androidx.lifecycle.lifecycleScope
import app.share.MessageActions
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.LikedPostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikedPostAdClosedListener(private val post: UserPostModel, private val fragment: LikedPostsFragment, private val position: Int, private val kind: Int): app.ads.AdClosedListener {
    override fun onAdClosed() {
        if (kind == 0) {
            // Share
            if (post.img != "0") {
                // The image path reads the item from the adapter at position rather than using the
                // post field, so the list must still hold a UserPostModel there, or the cast
                // throws.
                val item = fragment.adapter.items[position] as UserPostModel
                // The job lives in the view lifecycle's scope, so destroying the view cancels a
                // share that has not finished.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        sharePostImage(item, fragment, "")
                    }
                }
            } else {
                MessageActions.shareText(fragment.requireContext(), (fragment.adapter.items[position] as UserPostModel).msg)
            }
        } else {
            // Send in WhatsApp
            if (post.img != "0") {
                val item = fragment.adapter.items[position] as UserPostModel
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        sharePostImage(item, fragment, "com.whatsapp")
                    }
                }
            } else {
                MessageActions.shareToPackage(
                    fragment.requireContext(),
                    (fragment.adapter.items[position] as UserPostModel).msg,
                    "com.whatsapp"
                )
            }
        }
    }
}
