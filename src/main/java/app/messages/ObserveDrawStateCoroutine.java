/*
 * Coroutine that, when run, subscribes a handler to the image live data of the fragment's
 * SaveImageViewModel, using the fragment's v() as the lifecycle owner. Each value emitted
 * afterwards reaches DrawFragmentHandler with kind 0, which treats it as a Bitmap and saves it to
 * the gallery.
 */
package app.messages;

import com.dorbelio.msgar.frg.DrawFragment;

import app.viewmodel.SaveImageViewModel;

public final class ObserveDrawStateCoroutine extends lc.i_2 implements rc.p_2 {
    public final DrawFragment fragment;

    public ObserveDrawStateCoroutine(DrawFragment fragment, jc.e_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 completion) {
        return new ObserveDrawStateCoroutine(this.fragment, completion);
    }

    @Override // rc.p_2
    public final Object invoke(Object value, Object completion) {
        ObserveDrawStateCoroutine coroutine = (ObserveDrawStateCoroutine) create(
                (bd.d0_2) value, (jc.e_2) completion);
        fc.n_2 unit = fc.n_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kc.a_2 suspended = kc.a_2.COROUTINE_SUSPENDED;
        p8.d0_2.M0(result);

        int flag = DrawFragment.DEFAULT_FLAG;

        DrawFragment fragment = this.fragment;
        // The view model is taken from the fragment's textViewModel holder and cast to
        // SaveImageViewModel.
        androidx.lifecycle.z0_2 statusLiveData = ((SaveImageViewModel) fragment.textViewModel.getValue()).image;
        l1.i1_2 owner = fragment.v();

        // Kind 0 sends each value down the gallery-save path, not the style path.
        DrawFragmentHandler drawStyleHandler = new DrawFragmentHandler(fragment, 0);
        // The handler is wrapped in u1.k_2 with the value 4 before being registered against the
        // owner.
        statusLiveData.e(owner, new u1.k_2(4, drawStyleHandler));

        return fc.n_2.a;
    }
}
