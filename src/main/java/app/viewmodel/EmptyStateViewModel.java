package app.viewmodel;

import androidx.lifecycle.x1_2;
import androidx.lifecycle.z0_2;

import repo.StateRepository;

import z8.k_2;

/**
 * emptyState is the static StateRepository.liveData shared by every instance. The repository
 * argument is only null-checked.
 */
public final class EmptyStateViewModel extends x1_2 {
    public final z0_2 emptyState = StateRepository.liveData;

    public EmptyStateViewModel(StateRepository repository) {
        super();
        k_2.l(repository, "repository");
    }

    // Nothing to release when cleared.
    @Override
    public final void b() {
    }
    
}
