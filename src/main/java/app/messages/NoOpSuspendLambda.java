/*
 * Suspending lambda whose body only passes its incoming result to ResultUtils.M0 and returns
 * Unit.a. invoke creates a fresh instance through create and runs it at once.
 */
package app.messages;

import continuations.Resumable;
import coroutinestate.CoroutineSuspended;
import fc.Unit;
import functions.TwoArgFunction;
import results.ResultUtils;
import scopes.TaskScope;
import suspendlambda.SuspendingLambda;

public final class NoOpSuspendLambda extends SuspendingLambda implements TwoArgFunction {
    public NoOpSuspendLambda(int i, Resumable continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoOpSuspendLambda) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        // create always uses arity 2, whatever arity this instance was built with, to match the
        // two-argument invoke.
        return new NoOpSuspendLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.M0(obj);
        return Unit.a;
    }
}
