package app.home;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that supplies one of the activity's ViewModel providers. Action 4 returns the
 * activity's default ViewModelProvider factory, and every other action returns its ViewModelStore.
 * The nested switches return the same store in both branches, so they never change the result.
 */
public final class StoreProvider extends Lambda implements Function0 {
    public final ComponentActivity owner;
    public final int action;

    public StoreProvider(ComponentActivity owner, int action) {
        super(0);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = owner;
        switch (action) {
            case 3:
                ViewModelStore store = activity.getViewModelStore();
                switch (action) {
                    case 3:
                        return store;
                    default:
                        return store;
                }
            case 4:
                // Action 4 is the only case that returns something other than the store.
                return activity.getDefaultViewModelProviderFactory();
            default:
                ViewModelStore store1 = activity.getViewModelStore();
                switch (action) {
                    case 3:
                        return store1;
                    default:
                        return store1;
                }
        }
    }
}
