package posts

import androidx.navigation.NavDirections
import app.home.MessageDirections
import com.dorbelio.msgar.data.StatusMessageDetail

/** The posts screen's way to the message detail (edit) screen. */
object PostsFragmentDirections {
    fun actionPostsToMessageDetail(detail: StatusMessageDetail): NavDirections = MessageDirections.fromDetail(detail)
}
