package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repo.StateRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * syncState is the static StateRepository.liveData shared by every instance. The repository
 * argument is only null-checked.
 */
public final class SyncStateViewModel extends ViewModel {
    public final MutableLiveData<UpdateResult> syncState = StateRepository.liveData;

    public SyncStateViewModel(StateRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
    }

    // Nothing to release when cleared.
    @Override
    protected final void onCleared() {
    }
    
}
