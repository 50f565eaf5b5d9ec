/*
 * Sets up a MessagesFragment's toolbar for one StatusMessageCategory. It titles the toolbar with
 * the category name, installs it as the host activity's support action bar and links it to the
 * fragment's NavController. Built on kotlin's SuspendLambda, invoke makes a fresh instance and
 * runs its body straight away; the body has no suspension point.
 */
package app.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.ToolbarKt;

import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.data.StatusMessageCategory;

import app.databinding.FragmentMessages2Binding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class MessagesBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MessagesFragment fragment;

    public final StatusMessageCategory category;

    public MessagesBindCoroutine(MessagesFragment fragment, StatusMessageCategory category, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Returns a new instance with the same fragment and category, tied to the given
        // continuation.
        return new MessagesBindCoroutine(fragment, category, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MessagesBindCoroutine coroutine = (MessagesBindCoroutine) create(
                (CoroutineScope) scope,
                (Continuation) continuation
        );
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the incoming result holds a failure, so a failed resume
        // never reaches the toolbar code.
        ResultKt.throwOnFailure(result);

        MessagesFragment fragment = this.fragment;

        // findNavController throws IllegalStateException unless the fragment sits inside a
        // NavHostFragment's hierarchy.
        NavController navController = NavHostFragment.findNavController(fragment);

        NavGraph graph = navController.getGraph();

        // The top-level set holds the graph's start destination.
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(graph).build();
        FragmentMessages2Binding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // fragment.binding and getActivity() must both be non-null when this runs.
        Toolbar toolbar = binding.msgToolbar;

        toolbar.setTitle(category.getName());
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();

        Intrinsics.checkNotNull(activity);
        activity.setSupportActionBar(toolbar);
        // With this configuration the toolbar shows an up button on destinations outside the
        // top-level set and navigates up when it is tapped.
        ToolbarKt.setupWithNavController(toolbar, navController, configuration);
        return Unit.INSTANCE;
    }
}
