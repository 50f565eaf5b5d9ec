package app.messages

import androidx.navigation.fragment.findNavController
import com.dorbelio.msgar.data.BookmarkModel
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*category code is used to look up to which category this message belong */
internal suspend fun loadCategoryForMessage(fragment: NewMessagesFragment, statusMessage: StatusMessageDetail)
{
    // A category without a bookmark gives null, which is still passed on to the block.
    val messageCategory = fragment.getStatusDatabase().statusDao().
    getBookmarksByCategory(statusMessage.categoryCode)

    withContext(Dispatchers.Main) {
        loadCategoryForMessageBlock(messageCategory,statusMessage, fragment)
    }

}

/** Opens the message's category at the message, passing the category's bookmark when there is one. */
internal fun loadCategoryForMessageBlock(bookmark: BookmarkModel?, detail: StatusMessageDetail, fragment: NewMessagesFragment) {
    val category = MessageCategoryItem(detail.id, 0, bookmark?.messageId ?: 0, detail.categoryCode, detail.name)
    try {
        fragment.findNavController().navigate(category)
    } catch (e: Exception) {
    }
}
