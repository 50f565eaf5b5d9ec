/*
 * Coroutine body that does nothing beyond rethrowing a failed resume result through
 * ResultUtils.throwOnFailure and completing with Unit.
 */
package app.messages;

import continuations.Continuation;
import functions.Function2;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

public final class IdleCoroutine extends SuspendLambda implements Function2 {
    /**
     * The arity given here goes to SuspendLambda unchanged, but create always builds its copy with
     * arity 2.
     */
    public IdleCoroutine(int arityEv, Continuation completion) {
        super(arityEv, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IdleCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke makes a fresh instance for each call and returns Unit whatever invokeSuspend
        // yields.
        IdleCoroutine coroutine = (IdleCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
