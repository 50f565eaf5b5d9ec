/*
 * Keeps resume state for InstantActivity.fetchStatusByCode: the activity, the last result and a
 * label. Resuming hands control straight back to that method with this object.
 */
package app.home;

import com.dorbelio.msgar.activities.InstantActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstantActivityCodeContinuation extends ContinuationImpl {

    public InstantActivity lastActivity;
    public Object result;
    public int label;
    public final InstantActivity activity;

    public InstantActivityCodeContinuation(InstantActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001
        // and its low bits survive.
        this.label |= Integer.MIN_VALUE;
        return InstantActivity.fetchStatusByCode(activity, null, this);
    }
}
