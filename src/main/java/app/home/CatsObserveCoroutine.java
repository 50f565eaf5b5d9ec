package app.home;

import com.dorbelio.msgar.activities.CatsFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.UpdateResult;

/**
 * Observes the view model's syncState with the fragment's view lifecycle as owner, routing changes to
 * CatsStateHandler kind 0.
 */
public final class CatsObserveCoroutine {

    public final CatsFragment fragment;

    public CatsObserveCoroutine(CatsFragment fragment) {
        this.fragment = fragment;
    }

    public final void observe() {
        CatsFragment fragment = this.fragment;

        MutableLiveData<UpdateResult> syncState = fragment.getSyncStateViewModel().getValue().syncState;

        // When syncState is null, nothing is observed and the coroutine just returns.
        if (syncState != null) {
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            CatsStateHandler handler = new CatsStateHandler(fragment, 0);

            syncState.observe(owner, handler::invoke);
        }
    }
}
