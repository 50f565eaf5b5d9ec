/*
 * Coroutine that passes its incoming result to p8.d0_2.M0 and returns the unit value. invoke
 * builds a new instance through create and runs it at once.
 */
package app.messages;

/** Empty invokeSuspend coroutine. */
public final class PlaceholderCoroutine extends lc.i_2 implements rc.p_2 {

    public PlaceholderCoroutine(int i, jc.e_2 completion) {
        super(i, completion);
    }

    @Override
    public final jc.e_2 create(Object scope, jc.e_2 completion) {
        // Ignores the scope argument and fixes the arity at 2.
        return new PlaceholderCoroutine(2, completion);
    }

    @Override // rc.p_2
    public final Object invoke(Object scope, Object completion) {
        PlaceholderCoroutine coroutine = (PlaceholderCoroutine) create((bd.d0_2) scope, (jc.e_2) completion);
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
