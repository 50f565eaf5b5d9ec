/*
 * Zero-argument function that yields the ViewModelStore of a lazily resolved ViewModelStoreOwner.
 * getViewModelStore and invoke both switch on index, and every case, default included, reads the
 * Lazy and returns that owner's store, so the index does not change the result. Because the Lazy
 * is read only when a store is requested, the owner is not created before then.
 */
package app.home;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    /**
     * Values 0 to 14 have their own case and any other value reaches default; every case gives the
     * same store.
     */
    public final int index;
    /**
     * Must yield a ViewModelStoreOwner; any other value makes the cast throw ClassCastException.
     */
    public final Lazy viewModelLazy;

    /**
     * The Lazy is stored without being read, so building this object has no effect on the owner.
     */
    public ViewModelStoreProvider(Lazy lazy, int index) {
        super(0);
        this.index = index;
        this.viewModelLazy = lazy;
    }

    public final ViewModelStore getViewModelStore() {
        switch (this.index) {
            case 0:
                // A Kotlin Lazy computes its value on the first getValue and reuses it, so
                // repeated calls return the store of the same owner.
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 2:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 3:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 4:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 5:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 6:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 7:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 8:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 9:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 10:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 11:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 12:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 13:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            case 14:
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
            default:
                // Default handles indexes outside 0 to 14 exactly as the numbered cases do.
                return ((ViewModelStoreOwner) this.viewModelLazy.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        // Every case delegates to getViewModelStore; the Object return type comes from the raw
        // Function0 interface.
        switch (this.index) {
            case 0:
                return getViewModelStore();
            case 1:
                return getViewModelStore();
            case 2:
                return getViewModelStore();
            case 3:
                return getViewModelStore();
            case 4:
                return getViewModelStore();
            case 5:
                return getViewModelStore();
            case 6:
                return getViewModelStore();
            case 7:
                return getViewModelStore();
            case 8:
                return getViewModelStore();
            case 9:
                return getViewModelStore();
            case 10:
                return getViewModelStore();
            case 11:
                return getViewModelStore();
            case 12:
                return getViewModelStore();
            case 13:
                return getViewModelStore();
            case 14:
                return getViewModelStore();
            default:
                return getViewModelStore();
        }
    }
}
