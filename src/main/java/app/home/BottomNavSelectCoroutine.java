/*
 * Coroutine body that selects the R.id.newFragment item in a HomeActivity's bottom navigation view
 * and then completes in one step without suspending. invoke builds a fresh copy through create and
 * runs invokeSuspend right away with Unit as the resumed result. An Exception raised while
 * selecting is printed rather than passed on, so the caller still gets Unit.
 */
package app.home;

import app.binding.ActivityHomeBinding;
import app.checks.RuntimeChecks;
import app.result.ResultUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.HomeActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BottomNavSelectCoroutine extends SuspendLambda implements Function2 {
    /**
     * Activity whose binding is read when the body runs, not when the coroutine is built.
     */
    public final HomeActivity activity;

    public BottomNavSelectCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BottomNavSelectCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BottomNavSelectCoroutine bottomNavSelectCoroutine = (BottomNavSelectCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bottomNavSelectCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any UI work is
        // tried.
        ResultUtils.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        try {
            try {
                ActivityHomeBinding binding = homeActivity.binding;
                if (binding == null) {
                    RuntimeChecks.throwUninitializedPropertyAccessException("binding");
                    // If the helper above returns, throw null raises a NullPointerException, which
                    // the inner catch prints, so a missing binding only skips the selection.
                    throw null;
                }
                ((BottomNavigationView) binding.bottomNav).setSelectedItemId(R.id.newFragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            ResultUtils.createFailure(e);
        }
        // Unit is returned on every path, including after a caught exception.
        return Unit.INSTANCE;
    }
}
