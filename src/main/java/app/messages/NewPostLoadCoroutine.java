/*
 * Coroutine body that calls NewPostFragment.sendPost for the fragment it was built with, once per
 * invoke, and completes with Unit.
 */
package app.messages;

import com.dorbelio.msgar.frg.NewPostFragment;
import continuations.Continuation;
import functions.Function2;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

public final class NewPostLoadCoroutine extends SuspendLambda implements Function2 {
    public final NewPostFragment fragment;

    public NewPostLoadCoroutine(NewPostFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create drops the scope value and carries only the fragment and the completion into the
        // new instance.
        return new NewPostLoadCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body runs synchronously here, and Unit is returned even if invokeSuspend reports
        // something else.
        NewPostLoadCoroutine coroutine = (NewPostLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit newPostFragmentKt = Unit.INSTANCE;
        coroutine.invokeSuspend(newPostFragmentKt);
        return newPostFragmentKt;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // throwOnFailure runs first, so a failed resume result is rethrown before sendPost is
        // reached.
        ResultUtils.throwOnFailure(result);
        NewPostFragment.sendPost(fragment);
        return Unit.INSTANCE;
    }
}
