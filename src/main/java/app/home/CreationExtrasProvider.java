/*
 * Zero-argument function that yields the CreationExtras of a lazily resolved ViewModelStoreOwner.
 * invoke and getCreationExtras both switch on index, and every branch, default included, does the
 * same thing: it forces the Lazy, checks whether the owner also implements
 * HasDefaultViewModelProviderFactory, and returns that owner's default creation extras. When the
 * owner lacks the interface or reports null, the branch returns CreationExtras.Empty.INSTANCE
 * instead. The result therefore depends only on the owner the Lazy holds, never on the index
 * value.
 */
package app.home;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * Picks a switch branch in both methods: values 0 to 14 have their own case and any other
     * value, negative ones included, reaches default, all with the same outcome.
     */
    public final int index;
    /**
     * Must yield a ViewModelStoreOwner; each branch casts the value, so any other type throws
     * ClassCastException when extras are requested.
     */
    public final Lazy viewModelLazy;

    /**
     * The Lazy is only stored here, so building this object does not create the owner.
     */
    public CreationExtrasProvider(Lazy lazy, int index) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.index = index;
        this.viewModelLazy = lazy;
    }

    public final CreationExtras getCreationExtras() {
        switch (this.index) {
            case 0:
                // A Kotlin Lazy computes its value on the first getValue and reuses it afterwards,
                // so the first request for extras is where the owner may be created.
                ViewModelStoreOwner viewModelStoreOwnerInvoke = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                // An owner that is not a HasDefaultViewModelProviderFactory becomes null here, so
                // the next step skips it instead of attempting a failing cast.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwnerInvoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke : null;
                // Only an owner that implements the interface can supply default extras; otherwise
                // the value stays null.
                CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
                // The result is never null: it is either the owner's own extras or the shared
                // empty instance. For example, an owner without the interface yields
                // CreationExtras.Empty.INSTANCE.
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            case 1:
                // Index 1 repeats the index 0 steps exactly, so for the same owner it returns the
                // same extras.
                ViewModelStoreOwner viewModelStoreOwnerInvoke2 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwnerInvoke2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke2 : null;
                CreationExtras defaultViewModelCreationExtras2 = hasDefaultViewModelProviderFactory2 != null ? hasDefaultViewModelProviderFactory2.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras2 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras2;
            case 2:
                ViewModelStoreOwner viewModelStoreOwnerInvoke3 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = viewModelStoreOwnerInvoke3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke3 : null;
                CreationExtras defaultViewModelCreationExtras3 = hasDefaultViewModelProviderFactory3 != null ? hasDefaultViewModelProviderFactory3.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras3 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras3;
            case 3:
                ViewModelStoreOwner viewModelStoreOwnerInvoke4 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = viewModelStoreOwnerInvoke4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke4 : null;
                CreationExtras defaultViewModelCreationExtras4 = hasDefaultViewModelProviderFactory4 != null ? hasDefaultViewModelProviderFactory4.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras4 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras4;
            case 4:
                ViewModelStoreOwner viewModelStoreOwnerInvoke5 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory5 = viewModelStoreOwnerInvoke5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke5 : null;
                CreationExtras defaultViewModelCreationExtras5 = hasDefaultViewModelProviderFactory5 != null ? hasDefaultViewModelProviderFactory5.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras5 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras5;
            case 5:
                ViewModelStoreOwner viewModelStoreOwnerInvoke6 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory6 = viewModelStoreOwnerInvoke6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke6 : null;
                CreationExtras defaultViewModelCreationExtras6 = hasDefaultViewModelProviderFactory6 != null ? hasDefaultViewModelProviderFactory6.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras6 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras6;
            case 6:
                // Index 6, like every numbered case, forces the same Lazy and applies the same
                // empty-instance fallback.
                ViewModelStoreOwner viewModelStoreOwnerInvoke7 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory7 = viewModelStoreOwnerInvoke7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke7 : null;
                CreationExtras defaultViewModelCreationExtras7 = hasDefaultViewModelProviderFactory7 != null ? hasDefaultViewModelProviderFactory7.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras7 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras7;
            case 7:
                ViewModelStoreOwner viewModelStoreOwnerInvoke8 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory8 = viewModelStoreOwnerInvoke8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke8 : null;
                CreationExtras defaultViewModelCreationExtras8 = hasDefaultViewModelProviderFactory8 != null ? hasDefaultViewModelProviderFactory8.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras8 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras8;
            case 8:
                ViewModelStoreOwner viewModelStoreOwnerInvoke9 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory9 = viewModelStoreOwnerInvoke9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke9 : null;
                CreationExtras defaultViewModelCreationExtras9 = hasDefaultViewModelProviderFactory9 != null ? hasDefaultViewModelProviderFactory9.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras9 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras9;
            case 9:
                ViewModelStoreOwner viewModelStoreOwnerInvoke10 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory10 = viewModelStoreOwnerInvoke10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke10 : null;
                CreationExtras defaultViewModelCreationExtras10 = hasDefaultViewModelProviderFactory10 != null ? hasDefaultViewModelProviderFactory10.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras10 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras10;
            case 10:
                // Index 10 gives the same result as any other index for a given owner; only the
                // branch taken differs.
                ViewModelStoreOwner viewModelStoreOwnerInvoke11 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory11 = viewModelStoreOwnerInvoke11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke11 : null;
                CreationExtras defaultViewModelCreationExtras11 = hasDefaultViewModelProviderFactory11 != null ? hasDefaultViewModelProviderFactory11.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras11 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras11;
            case 11:
                ViewModelStoreOwner viewModelStoreOwnerInvoke12 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory12 = viewModelStoreOwnerInvoke12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke12 : null;
                CreationExtras defaultViewModelCreationExtras12 = hasDefaultViewModelProviderFactory12 != null ? hasDefaultViewModelProviderFactory12.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras12 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras12;
            case 12:
                ViewModelStoreOwner viewModelStoreOwnerInvoke13 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory13 = viewModelStoreOwnerInvoke13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke13 : null;
                CreationExtras defaultViewModelCreationExtras13 = hasDefaultViewModelProviderFactory13 != null ? hasDefaultViewModelProviderFactory13.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras13 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras13;
            case 13:
                ViewModelStoreOwner viewModelStoreOwnerInvoke14 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory14 = viewModelStoreOwnerInvoke14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke14 : null;
                CreationExtras defaultViewModelCreationExtras14 = hasDefaultViewModelProviderFactory14 != null ? hasDefaultViewModelProviderFactory14.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras14 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras14;
            case 14:
                ViewModelStoreOwner viewModelStoreOwnerInvoke15 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory15 = viewModelStoreOwnerInvoke15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke15 : null;
                CreationExtras defaultViewModelCreationExtras15 = hasDefaultViewModelProviderFactory15 != null ? hasDefaultViewModelProviderFactory15.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras15 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras15;
            default:
                // Default covers every index outside 0 to 14 in the same way, so an unexpected
                // index still gets a non-null result.
                ViewModelStoreOwner viewModelStoreOwnerInvoke16 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory16 = viewModelStoreOwnerInvoke16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke16 : null;
                CreationExtras defaultViewModelCreationExtras16 = hasDefaultViewModelProviderFactory16 != null ? hasDefaultViewModelProviderFactory16.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras16 == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras16;
        }
    }

    @Override
    public final Object invoke() {
        // Each case delegates to getCreationExtras; the Object return type comes from the raw
        // Function0 interface.
        switch (this.index) {
            case 0:
                return getCreationExtras();
            case 1:
                return getCreationExtras();
            case 2:
                return getCreationExtras();
            case 3:
                return getCreationExtras();
            case 4:
                return getCreationExtras();
            case 5:
                return getCreationExtras();
            case 6:
                return getCreationExtras();
            case 7:
                return getCreationExtras();
            case 8:
                return getCreationExtras();
            case 9:
                return getCreationExtras();
            case 10:
                return getCreationExtras();
            case 11:
                return getCreationExtras();
            case 12:
                return getCreationExtras();
            case 13:
                return getCreationExtras();
            case 14:
                return getCreationExtras();
            default:
                // The default path also delegates, so for any index the returned extras are
                // non-null as long as the Lazy yields a ViewModelStoreOwner.
                return getCreationExtras();
        }
    }
}
