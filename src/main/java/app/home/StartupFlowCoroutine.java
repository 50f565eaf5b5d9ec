/*
 * Starts watching network availability for the home activity on Android N and later. A
 * NetworkObserver bound to the activity feeds a NetworkFlow, which is wrapped into a flow and,
 * unless it already qualifies, into a further wrapper. That flow is then collected in a coroutine
 * launched from the activity, with each state handed to an AvailabilityCollector. On older
 * versions nothing is started, and the body always finishes without suspending.
 */
package app.home;

import android.os.Build;

import com.dorbelio.msgar.activities.HomeActivity;

import app.common.NetworkObserver;
import app.network.NetworkFlow;
import app.utils.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class StartupFlowCoroutine extends SuspendLambda implements Function2 {
    public final HomeActivity activity;

    public StartupFlowCoroutine(HomeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartupFlowCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        StartupFlowCoroutine coroutine = (StartupFlowCoroutine) create((CoroutineScope) value0, (Continuation) value1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // Below API 24 no observer or collection is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final HomeActivity anotherLocation = this.activity;
            final NetworkObserver networkCallback = new NetworkObserver(anotherLocation);
            final NetworkFlow networkFlow = new NetworkFlow(networkCallback);
            Flow flow = new ed.c_2(networkFlow, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
            // Only emit when the network state actually changes
            if (!(flow instanceof StateFlow)) {
                final ed.o_2 keySelector = ed.o_2.a;
                final ed.n_2 areEquivalent = ed.n_2.a;
                ed.g_2 distinct;
                // Wrapping is skipped when the flow is already an ed.g_2 whose b and c fields
                // equal these two values. Otherwise the flow is wrapped with keySelector.
                if (!(flow instanceof ed.g_2) || (distinct = (ed.g_2) flow).b != keySelector || distinct.c != areEquivalent) {
                    flow = new ed.g_2(flow, keySelector);
                }
            }
            // The collector is created without a completion and bound to the same activity, whose
            // startup tasks it runs.
            final AvailabilityCollector collector = new AvailabilityCollector(anotherLocation, null);
            final ed.b0_2 collecting = new ed.b0_2(flow, collector, 2);
            c6.a_2.B(bd.e0_2.e(anotherLocation), null, 0, new ed.m_2(collecting, null), 3);
        }
        return Unit.INSTANCE;
    }
}
