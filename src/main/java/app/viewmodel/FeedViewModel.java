/*
 * Exposes a paged flow of status message details for the repository's category, read from the
 * repository's database through a category paging source.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.data.CategoryPagingSource;
import app.repo.StatusMessageRepository;

import com.dorbelio.msgar.data.StatusMessageDetail;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class FeedViewModel extends ViewModel {
    public final Flow<PagingData<StatusMessageDetail>> pagingData;

    public FeedViewModel(StatusMessageRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        // Page size 1000, prefetch distance 1000, placeholders on, a first load of 3000 items
        // (three pages) and at most 5000 items held.
        PagingConfig config = new PagingConfig(1000, 1000, true, 3000, 5000);
        // The lambda builds a new paging source each time the pager asks for one, reading the
        // database and category id from the repository at that moment.
        Pager<Integer, StatusMessageDetail> pager = new Pager<>(config, () -> new CategoryPagingSource(repository.getDatabase(), repository.getCategoryId()));
        // Only the pager's flow is kept, and the pager itself is dropped.
        this.pagingData = pager.getFlow();
    }
}
