/*
 * Coroutine body that connects the edit fragment's view to the drawStyle value held by the
 * activity view model. invokeSuspend runs once and does not suspend. It hands the fragment's view
 * lifecycle owner, plus a FunctionObserver wrapping an EditFragmentObserver, to drawStyle's e
 * method. Passing actionType 0 selects the DrawStyle branch of EditFragmentObserver.
 */
package app.messages;

import com.dorbelio.msgar.frg.EditFragment;
import continuations.Continuation;
import fragments.FragmentViewOwner;
import functions.Function2;
import observers.FunctionObserver;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

public final class EditFragmentObserveCoroutine extends SuspendLambda implements Function2 {
    public final EditFragment fragment;

    public EditFragmentObserveCoroutine(EditFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EditFragmentObserveCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores the scope argument. The new instance runs at once with Unit, and invoke
        // returns Unit whatever invokeSuspend gives back.
        EditFragmentObserveCoroutine coroutine = (EditFragmentObserveCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);

        androidx.lifecycle.z0_2 styleData = fragment.getActivityViewModel().drawStyle;


        FragmentViewOwner viewOwner = fragment.getViewLifecycleOwner();



        EditFragmentObserver styleObserver = new EditFragmentObserver(fragment, 0);
        styleData.e(viewOwner, new FunctionObserver(5, styleObserver));
        return Unit.INSTANCE;
    }
}
