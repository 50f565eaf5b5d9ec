package app.home;

import androidx.appcompat.widget.Toolbar;

import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.data.StatusMessageCategory;

import java.util.HashSet;

/**
 * Sets the messages toolbar title to the category name and connects it to the fragment's
 * navigation controller.
 */
public final class MessagesBindCoroutine extends lc.i_2 implements rc.p_2 {

    public final MessagesFragment fragment;

    public final StatusMessageCategory infoMessageCategory;

    public MessagesBindCoroutine(MessagesFragment fragment, StatusMessageCategory infoMessageCategory, jc.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.infoMessageCategory = infoMessageCategory;
    }

    @Override
    public final jc.e_2 create(Object value, jc.e_2 continuation) {
        return new MessagesBindCoroutine(fragment, infoMessageCategory, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MessagesBindCoroutine coroutine = (MessagesBindCoroutine) create(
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

        MessagesFragment fragment = this.fragment;

        s1.a0_2 navController = com.bumptech.glide.d_2.k(fragment);

        s1.m0_2 graph = navController.j();

        DefaultValueSupplier falseFactory = DefaultValueSupplier.FALSE_FACTORY;

        // The top-level set holds a single destination id taken from the current graph.
        HashSet topLevelDestinations = new HashSet<>();

        int graphConstant = s1.m0_2.C;
        topLevelDestinations.add(h7.e_2.l(graph).v);

        // SelectorKey wraps FALSE_FACTORY as the configuration's second argument. Its kind 0 has
        // no effect on equality.
        SelectorKey selectorKey = new SelectorKey(
                falseFactory,
                0
        );

        v1.a_2 configuration = new v1.a_2(topLevelDestinations, selectorKey);
        android.support.v4.media.b_2 binding = fragment.binding;
        z8.k_2.j(binding);
        // binding.e is the toolbar. fragment.binding and m() must both be non-null when this runs.
        Toolbar toolbar = (Toolbar) binding.e;

        z8.k_2.k(toolbar, "msgToolbar");
        toolbar.setTitle(infoMessageCategory.getName());
        i.p_2 activity = (i.p_2) fragment.m();

        z8.k_2.j(activity);
        // The toolbar is passed to the activity before being tied to the navigation controller.
        activity.r(toolbar);
        y2.i0_2.M(toolbar, navController, configuration);
        return fc.n_2.a;
    }
}
