/*
 * Coroutine body that runs NewPostFragment.sendPost on its stored fragment and finishes with Unit.
 * Its logic matches NewPostLoadCoroutine step for step.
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

public final class NewPostRefreshCoroutine extends SuspendLambda implements Function2 {
    public final NewPostFragment fragment;

    public NewPostRefreshCoroutine(NewPostFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance keeps the same fragment; the scope argument is not used.
        return new NewPostRefreshCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a new instance and runs its body at once, returning Unit.
        NewPostRefreshCoroutine coroutine = (NewPostRefreshCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit editFragmentKt = Unit.INSTANCE;
        coroutine.invokeSuspend(editFragmentKt);
        return editFragmentKt;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, so sendPost runs only on a normal resume.
        ResultUtils.throwOnFailure(result);
        NewPostFragment.sendPost(fragment);
        return Unit.INSTANCE;
    }
}
