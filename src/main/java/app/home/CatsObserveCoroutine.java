package app.home;

import com.dorbelio.msgar.activities.CatsFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.UpdateResult;

/**
 * Observes the view model's emptyState with the fragment's view lifecycle as owner, routing changes to
 * CatsStateHandler kind 0.
 */
public final class CatsObserveCoroutine {

    public final CatsFragment fragment;

    public CatsObserveCoroutine(CatsFragment fragment) {
        this.fragment = fragment;
    }

    public final void observe() {
        CatsFragment fragment = this.fragment;

        MutableLiveData<UpdateResult> emptyState = fragment.getEmptyStateViewModel().getValue().emptyState;

        // When emptyState is null, nothing is observed and the coroutine just returns.
        if (emptyState != null) {
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            CatsStateHandler handler = new CatsStateHandler(fragment, 0);

            emptyState.observe(owner, handler::invoke);
        }
    }
}
