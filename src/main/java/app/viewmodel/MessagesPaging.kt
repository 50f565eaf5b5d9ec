package app.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorbelio.msgar.data.StatusMessageDetail
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/** MessagesViewModel.state: each sub-category saved under "subreddit" pages the category's messages anew. */
@OptIn(ExperimentalCoroutinesApi::class)
fun pagedMessages(model: MessagesViewModel): Flow<PagingData<StatusMessageDetail>> =
    model.savedState.getLiveData<String>("subreddit").asFlow()
        .flatMapLatest { model.repository.observePagedMessages(model.pivotId, it) }
        .cachedIn(model.viewModelScope)
