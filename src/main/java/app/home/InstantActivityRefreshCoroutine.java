/*
 * Coroutine body that calls finishToHome on the given InstantActivity and completes in one step
 * without suspending. invoke builds a fresh copy through create and runs invokeSuspend right away
 * with Unit as the resumed result.
 */
package app.home;

import app.result.ResultUtils;
import com.dorbelio.msgar.activities.InstantActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InstantActivityRefreshCoroutine extends SuspendLambda implements Function2 {
    /**
     * Activity captured at construction and passed on to each copy made by create.
     */
    public final InstantActivity activity;

    public InstantActivityRefreshCoroutine(InstantActivity instantActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = instantActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstantActivityRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstantActivityRefreshCoroutine instantActivityRefreshCoroutine = (InstantActivityRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instantActivityRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so finishToHome is not called in that case.
        ResultUtils.throwOnFailure(obj);
        // Runs on whatever context launched the coroutine; no context switch is made here.
        this.activity.finishToHome();
        return Unit.INSTANCE;
    }
}
