/*
 * Lifecycle callback tied to one back-stack entry and one observer. On the ON_DESTROY event it
 * calls the entry's v.b with that observer, and it ignores every other event. The kind picks one
 * of four switch branches (0, 1, 2 or any other value). The branches do the same work and differ
 * only in which fragment's static field they read first. The entry and the observer are final and
 * are set once in the constructor.
 */
package app.messages;

import com.dorbelio.msgar.frg.DrawFragment;
import com.dorbelio.msgar.frg.EditFragment;
import com.dorbelio.msgar.frg.NewEditFragment;
import com.dorbelio.msgar.frg.NewPostFragment;

public final class BackStackObserver implements androidx.lifecycle.m0_2 {
    /**
     * Selects the branch in a; any value other than 0, 1 or 2, including negatives, takes the
     * default branch.
     */
    public final int kind;
    /**
     * The entry whose v field receives the observer on destroy.
     */
    public final s1.o_2 backStackEntry;
    /**
     * The constructor receives an e0_2 and stores it under this wider type.
     */
    public final androidx.lifecycle.m0_2 observer;

    public BackStackObserver(s1.o_2 backStackEntry, androidx.lifecycle.e0_2 observer, int i) {
        this.kind = i;
        this.backStackEntry = backStackEntry;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.m0_2
    public final void a(androidx.lifecycle.o0_2 source, androidx.lifecycle.b0_2 event) {
        switch (this.kind) {
            case 0: {
                int i = DrawFragment.DEFAULT_FLAG;
                s1.o_2 backStackEntry = this.backStackEntry;
                z8.k_2.l(backStackEntry,
                        "$navBackStackEntry");
                androidx.lifecycle.m0_2 observer = this.observer;
                z8.k_2.l(observer, "$observer");
                // Only ON_DESTROY goes on; every other lifecycle event returns without any call.
                if (event != androidx.lifecycle.b0_2.ON_DESTROY) return;
                // Passes the same observer object that was given to the constructor.
                backStackEntry.v.b(observer);
                return;
            }
            case 1: {
                int i = EditFragment.NO_RESULT_CODE;
                s1.o_2 backStackEntry = this.backStackEntry;
                z8.k_2.l(backStackEntry,
                        "$navBackStackEntry");
                androidx.lifecycle.m0_2 observer = this.observer;
                z8.k_2.l(observer, "$observer");
                if (event != androidx.lifecycle.b0_2.ON_DESTROY) return;
                backStackEntry.v.b(observer);
                return;
            }
            case 2: {
                int i = NewEditFragment.DEFAULT_VALUE;
                s1.o_2 backStackEntry = this.backStackEntry;
                z8.k_2.l(backStackEntry,
                        "$navBackStackEntry");
                androidx.lifecycle.m0_2 observer = this.observer;
                z8.k_2.l(observer, "$observer");
                if (event != androidx.lifecycle.b0_2.ON_DESTROY) return;
                backStackEntry.v.b(observer);
                return;
            }
            default: {
                int i = NewPostFragment.defaultFlags;
                s1.o_2 backStackEntry = this.backStackEntry;
                z8.k_2.l(backStackEntry,
                        "$navBackStackEntry");
                androidx.lifecycle.m0_2 observer = this.observer;
                z8.k_2.l(observer, "$observer");
                if (event != androidx.lifecycle.b0_2.ON_DESTROY) return;
                backStackEntry.v.b(observer);
                return;
            }
        }
    }
}
