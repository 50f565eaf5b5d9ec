/*
 * Coroutine body that hides the progress bar held at binding.c of a NewMessagesFragment. create
 * builds a fresh instance for the same fragment. invoke runs invokeSuspend at once and returns the
 * unit value whatever happens inside.
 */
package app.messages;

import android.widget.ProgressBar;

import com.dorbelio.msgar.frg.NewMessagesFragment;

public final class HideProgressCoroutine extends lc.i_2 implements rc.p_2 {
    public final NewMessagesFragment fragment;

    public HideProgressCoroutine(NewMessagesFragment fragment, jc.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final jc.e_2 create(Object result, jc.e_2 completion) {
        return new HideProgressCoroutine(fragment, completion);
    }

    @Override // rc.p_2
    public final Object invoke(Object result, Object completion) {
        HideProgressCoroutine coroutine = (HideProgressCoroutine) create((bd.d0_2) result, (jc.e_2) completion);
        fc.n_2 unit = fc.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);

        NewMessagesFragment fragment = this.fragment;
        try {
            g3.i_2 binding = fragment.binding;
            // A null binding skips the work, so a run after the binding is cleared does nothing.
            if (binding != null) {
                z8.k_2.j(binding);
                ProgressBar progressBar = (ProgressBar) binding.c;
                progressBar.setVisibility(8);
            }
        } catch (Throwable th) {
            p8.d0_2.w(th);
        }
        return fc.n_2.a;
    }
}
