package app.home;

import com.dorbelio.msgar.activities.CatsFragment;

import app.viewmodel.EmptyStateViewModel;

/**
 * Observes the view model's emptyState with the fragment's v() as owner, routing changes to
 * CatsStateHandler kind 0.
 */
public final class CatsObserveCoroutine extends lc.i_2 implements rc.p_2 {

    public final CatsFragment fragment;

    public CatsObserveCoroutine(CatsFragment fragment, jc.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 continuation) {
        return new CatsObserveCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CatsObserveCoroutine coroutine = (CatsObserveCoroutine) create(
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

        CatsFragment fragment = this.fragment;

        androidx.lifecycle.z0_2 emptyState = ((EmptyStateViewModel) fragment.statusDatabaseLazy.getValue()).emptyState;

        // When emptyState is null, nothing is observed and the coroutine just returns.
        if (emptyState != null) {
            l1.i1_2 owner = fragment.v();
            CatsStateHandler handler = new CatsStateHandler(fragment, 0);

            emptyState.e(owner, new u1.k_2(1, handler));
        }

        return fc.n_2.a;
    }
}
