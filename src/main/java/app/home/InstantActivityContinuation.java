/*
 * Holds the suspended state of InstantActivity.fetchStatus. On resume it stores the result, marks
 * label and calls fetchStatus again with itself as the continuation. lastActivity is never written
 * here.
 */
package app.home;

import com.dorbelio.msgar.activities.InstantActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstantActivityContinuation extends ContinuationImpl {
    public final InstantActivity activity;
    public InstantActivity lastActivity;
    public Object result;
    public int label;

    public InstantActivityContinuation(InstantActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORs in the sign bit and leaves the lower bits as they are; for example, label 1 becomes
        // 0x80000001.
        label |= Integer.MIN_VALUE;
        return InstantActivity.fetchStatus(activity, 0, this);
    }
}
