package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.paging.PagingData;

import com.dorbelio.msgar.data.StatusMessageDetail;

import kotlinx.coroutines.flow.Flow;

import app.repo.StatusMessageRepository;

/**
 * state is a shared flow derived from the saved "subreddit" value and run in this view model's
 * coroutine scope.
 */
public final class SubredditViewModel extends ViewModel {
    public final StatusMessageRepository repository;

    public final SavedStateHandle savedState;

    public final Flow<PagingData<StatusMessageDetail>> state;

    public final int sortMode;

    /**
     * savedStateHandle must not be null. repository is stored without a check.
     */
    public SubredditViewModel(StatusMessageRepository repository, SavedStateHandle savedStateHandle, int sortMode) {
        this.repository = repository;
        this.savedState = savedStateHandle;
        this.sortMode = sortMode;
        // When saved state has no "subreddit" entry, "0" is stored as the default before the live
        // data is looked up.
        if (!savedStateHandle.contains("subreddit")) {
            savedStateHandle.set("subreddit", "0");
        }
        // The messages of the saved sub-category, paged from the pivot (sortMode), kept while the view model lives.
        this.state = SubredditPagingKt.pagedMessages(this);
    }
}
