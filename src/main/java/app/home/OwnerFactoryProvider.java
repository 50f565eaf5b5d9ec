/*
 * Zero-argument function that yields the ViewModelProvider.Factory for a PacksFragment's view
 * model. Every index branch in getFactory, default included, first forces the Lazy to get a
 * ViewModelStoreOwner. If that owner implements HasDefaultViewModelProviderFactory and returns a
 * non-null factory, that factory is used. Otherwise the branch returns the PacksFragment's own
 * default factory after a not-null check. invoke only delegates to getFactory, so the index does
 * not change the result.
 */
package app.home;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.checks.RuntimeChecks;
import app.ui.PacksFragment;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactoryProvider extends Lambda implements Function0 {
    /**
     * Indexes 1 to 4 have their own case, and every other value, 0 included, goes to default; all
     * run identical steps.
     */
    public final int index;
    /**
     * Fallback source whose default factory is used whenever the resolved owner cannot supply one.
     */
    public final PacksFragment owner;
    /**
     * Must yield a ViewModelStoreOwner, or the cast in getFactory throws; it is read only when a
     * factory is requested.
     */
    public final Lazy viewModelLazy;

    public OwnerFactoryProvider(PacksFragment packsFragment, Lazy lazy, int index) {
        super(0);
        this.index = index;
        this.owner = packsFragment;
        this.viewModelLazy = lazy;
    }

    // Prefers the factory of the lazily resolved owner, falling back to the fragment's own default factory.
    public final ViewModelProvider.Factory getFactory() {
        switch (this.index) {
            case 1:
                // A Kotlin Lazy computes its value on first access, so this may be where the owner
                // is created.
                ViewModelStoreOwner viewModelStoreOwnerInvoke = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwnerInvoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke : null;
                // Null here means the owner lacks the interface or returned no factory; both cases
                // fall through to the fragment.
                ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory != null) {
                    return defaultViewModelProviderFactory;
                }
                // For example, a plain ViewModelStoreOwner without the interface leads here, and
                // the PacksFragment's factory is returned.
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.owner.getDefaultViewModelProviderFactory();
                // The fragment's factory passes through a not-null check before it is returned.
                RuntimeChecks.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            case 2:
                // Index 2 uses the same order as index 1: the owner's factory first, then the
                // fragment's.
                ViewModelStoreOwner viewModelStoreOwnerInvoke2 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = viewModelStoreOwnerInvoke2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke2 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = hasDefaultViewModelProviderFactory2 != null ? hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory3 != null) {
                    return defaultViewModelProviderFactory3;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = this.owner.getDefaultViewModelProviderFactory();
                RuntimeChecks.checkNotNullExpressionValue(defaultViewModelProviderFactory4, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory4;
            case 3:
                ViewModelStoreOwner viewModelStoreOwnerInvoke3 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = viewModelStoreOwnerInvoke3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke3 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = hasDefaultViewModelProviderFactory3 != null ? hasDefaultViewModelProviderFactory3.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory5 != null) {
                    return defaultViewModelProviderFactory5;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = this.owner.getDefaultViewModelProviderFactory();
                RuntimeChecks.checkNotNullExpressionValue(defaultViewModelProviderFactory6, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory6;
            case 4:
                ViewModelStoreOwner viewModelStoreOwnerInvoke4 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = viewModelStoreOwnerInvoke4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke4 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = hasDefaultViewModelProviderFactory4 != null ? hasDefaultViewModelProviderFactory4.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory7 != null) {
                    return defaultViewModelProviderFactory7;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory8 = this.owner.getDefaultViewModelProviderFactory();
                RuntimeChecks.checkNotNullExpressionValue(defaultViewModelProviderFactory8, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory8;
            default:
                // Default handles 0, negative values and anything above 4 with the same
                // owner-then-fragment order.
                ViewModelStoreOwner viewModelStoreOwnerInvoke5 = (ViewModelStoreOwner) this.viewModelLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory5 = viewModelStoreOwnerInvoke5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwnerInvoke5 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory9 = hasDefaultViewModelProviderFactory5 != null ? hasDefaultViewModelProviderFactory5.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory9 != null) {
                    return defaultViewModelProviderFactory9;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory10 = this.owner.getDefaultViewModelProviderFactory();
                RuntimeChecks.checkNotNullExpressionValue(defaultViewModelProviderFactory10, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory10;
        }
    }

    @Override
    public final Object invoke() {
        // Each case returns getFactory(), so the same factory is produced whatever the index.
        switch (this.index) {
            case 1:
                return getFactory();
            case 2:
                return getFactory();
            case 3:
                return getFactory();
            case 4:
                return getFactory();
            default:
                return getFactory();
        }
    }
}
