/*
 * When run, the coroutine asks HomeActivity to show its no-connection dialog and then completes.
 */
package app.home;

import com.dorbelio.msgar.activities.HomeActivity;

public final class HomeStartCoroutine extends lc.i_2 implements rc.p_2 {

    public final HomeActivity activity;

    public HomeStartCoroutine(HomeActivity activity, jc.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 continuation) {
        return new HomeStartCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance for the given continuation, runs its body once and returns
        // fc.n_2.a itself, not invokeSuspend's result.
        HomeStartCoroutine coroutine = (HomeStartCoroutine) create(
                (bd.d0_2) scope,
                (jc.e_2) continuation
        );
        fc.n_2 unit = fc.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);
        // The dialog is requested on every run; nothing here checks the connection first.
        activity.showNoConnectionDialog();

        return fc.n_2.a;
    }
}
