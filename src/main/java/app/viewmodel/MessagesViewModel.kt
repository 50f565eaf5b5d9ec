package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.repo.StatusMessageRepository
import com.dorbelio.msgar.data.StatusMessageDetail
import kotlinx.coroutines.flow.Flow

/**
 * state is the paged messages of the sub-category saved under "subreddit" ("0" when none is
 * saved yet), cached in this view model's scope. The first page reaches down to message pivotId
 * (with none above 0, to the category's bookmark).
 */
class MessagesViewModel(
    @JvmField val repository: StatusMessageRepository,
    @JvmField val savedState: SavedStateHandle,
    @JvmField val pivotId: Int
) : ViewModel() {
    @JvmField
    val state: Flow<PagingData<StatusMessageDetail>>

    init {
        if (!savedState.contains("subreddit")) {
            savedState["subreddit"] = "0"
        }
        state = pagedMessages(this)
    }
}
