/*
 * Kotlin suspend-lambda shell whose body only passes the resume value through
 * ResultUtils.throwOnFailure and returns Unit.
 */
package app.messages;

import app.util.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block without work of its own; it completes at once.
 */
public final class SendPostCoroutine extends SuspendLambda implements Function2 {

    public SendPostCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored because the block captures nothing; arity 2 matches
        // Function2.
        return new SendPostCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((SendPostCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        // invoke builds a fresh instance and runs its body directly, which works because the body
        // never suspends.
        return Unit.INSTANCE;
    }
}
