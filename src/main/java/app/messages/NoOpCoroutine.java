/*
 * Coroutine body with no work of its own. It rethrows a failed resume result through
 * ResultUtils.throwOnFailure and otherwise returns Unit.
 */
package app.messages;

import continuations.Continuation;
import functions.Function2;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

public final class NoOpCoroutine extends SuspendLambda implements Function2 {
    public NoOpCoroutine(int arityEv, Continuation completion) {
        super(arityEv, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies are always built with arity 2, whatever arity this instance was given.
        return new NoOpCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a new instance for each call, runs it synchronously and hands back Unit.
        NoOpCoroutine coroutine = (NoOpCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit noOpCoroutine = Unit.INSTANCE;
        coroutine.invokeSuspend(noOpCoroutine);
        return noOpCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
