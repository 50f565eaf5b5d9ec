package app.home;

import com.dorbelio.msgar.activities.InstantActivity;

public final class InstantActivityContinuation2 extends lc.c_2 {

    public InstantActivity activity;
    public Object result;
    /**
     * ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
     * unchanged.
     */
    public int label;
    public final InstantActivity activity2;

    public InstantActivityContinuation2(InstantActivity activity, jc.e_2 continuation) {
        super(continuation);
        this.activity2 = activity;
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return InstantActivity.fetchStatusByCode(activity2, null, this);
    }
}
