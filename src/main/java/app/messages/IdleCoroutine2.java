/*
 * Coroutine whose body does no work beyond passing its result to p8.d0_2.M0 and returning the unit
 * value.
 */
package app.messages;

public final class IdleCoroutine2 extends lc.i_2 implements rc.p_2 {

    public IdleCoroutine2(int i, jc.e_2 completion) {
        super(i, completion);
    }

    @Override
    public final jc.e_2 create(Object result, jc.e_2 completion) {
        // Always uses arity 2, whatever value the original constructor received.
        return new IdleCoroutine2(2, completion);
    }

    @Override // rc.p_2
    public final Object invoke(Object result, Object completion) {
        IdleCoroutine2 coroutine = (IdleCoroutine2) create((bd.d0_2) result, (jc.e_2) completion);
        fc.n_2 unit = fc.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);
        return fc.n_2.a;
    }
}
