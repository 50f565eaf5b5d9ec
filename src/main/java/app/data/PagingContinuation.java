/*
 * Keeps the suspended state of a call to MessagePagingSource.d, namely params, label and the last
 * result. invokeSuspend records the resumed value, sets the sign bit of label and calls
 * owner.d(null, this) again, passing this object.
 */
package app.data;

import app.paging.t3_2;

public final class PagingContinuation extends lc.c_2 {
    public t3_2 params;
    public int label;
    public final MessagePagingSource owner;
    public Object result;

    public PagingContinuation(MessagePagingSource messagePagingSource, jc.e_2 continuation) {
        super(continuation);
        this.owner = messagePagingSource;
    }

    @Override // lc.a_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing in Integer.MIN_VALUE sets only the top bit, so the lower bits of label stay
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
