/*
 * A suspend lambda that reacts to one NetworkState. When that state's name is "Available", it runs
 * the home activity's startup tasks. It does so only if AppPrefs.shouldRunStartup allows it and
 * the activity's initialized flag is set. create makes a fresh instance holding the received
 * state, invoke builds one and runs its body at once, and invokeSuspend reads that state and
 * finishes without suspending.
 */
package app.home;

import com.dorbelio.msgar.activities.HomeActivity;

import app.common.AppPrefs;
import app.network.NetworkState;
import app.utils.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityCollector extends SuspendLambda implements Function2 {
    public final HomeActivity activity;
    public Object state;

    public AvailabilityCollector(HomeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        AvailabilityCollector collector = new AvailabilityCollector(activity, completion);
        // invokeSuspend casts state to NetworkState and calls name() on it, so state must be set
        // here before the body runs.
        collector.state = state;
        return collector;
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        AvailabilityCollector collector = (AvailabilityCollector) create((NetworkState) value0, (Continuation) value1);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, it is rethrown here before any state is read.
        ResultUtils.throwOnFailure(result);
        if (Intrinsics.areEqual(((NetworkState) state).name(), "Available")) {
            final HomeActivity activity = this.activity;
            // shouldRunStartup is checked first and the initialized flag only after it. If either
            // is false, the state is ignored and nothing runs.
            if (AppPrefs.shouldRunStartup(activity) && activity.initialized.get()) {
                activity.runStartupTasks();
            }
        }
        return Unit.INSTANCE;
    }
}
