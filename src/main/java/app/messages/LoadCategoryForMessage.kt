package app.messages

import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.NewMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*category code is used to look up to which category this message belong */
private suspend inline fun loadCategoryForMessage(fragment: NewMessagesFragment, statusMessage: StatusMessageDetail)
{
    // A null postDao gives a null category, which is still passed on to the block.
    val messageCategory = fragment.getStatusDatabase().postDao?.
    getBookmarksByCategory(statusMessage.getCategoryCode())

    withContext(Dispatchers.Main) {
        loadCategoryForMessageBlock(messageCategory,statusMessage, fragment)
    }

}
