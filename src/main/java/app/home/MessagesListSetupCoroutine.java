/*
 * Coroutine body that swaps the spacing decoration on a MessagesFragment's list. It removes the
 * ListSpacingItemDecoration it was given and adds a new SpacingItemDecoration sized from three
 * dimension resources. invoke builds a fresh copy through create and runs invokeSuspend right
 * away, so the swap completes without suspending.
 */
package app.home;

import app.databinding.FragmentMessages2Binding;

import kotlin.jvm.internal.Intrinsics;
import app.decor.SpacingItemDecoration;
import app.decor.ListSpacingItemDecoration;
import kotlin.ResultKt;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.MessagesFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MessagesListSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesFragment fragment;
    /**
     * The exact instance is kept because RecyclerView removes a decoration by identity; a
     * different instance would leave the old spacing in place.
     */
    public final ListSpacingItemDecoration decoration;

    public MessagesListSetupCoroutine(MessagesFragment messagesFragment, ListSpacingItemDecoration decoration, Continuation continuation) {
        super(2, continuation);
        this.fragment = messagesFragment;
        this.decoration = decoration;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessagesListSetupCoroutine(this.fragment, this.decoration, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MessagesListSetupCoroutine messagesListSetupCoroutine = (MessagesListSetupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        messagesListSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the list is touched.
        ResultKt.throwOnFailure(result);
        MessagesFragment messagesFragment = this.fragment;
        FragmentMessages2Binding fragmentMessagesBinding = messagesFragment.binding;
        // The fragment's binding must exist at this point; checkNotNull throws before anything is
        // changed if it does not.
        Intrinsics.checkNotNull(fragmentMessagesBinding);
        // Removing the old decoration first keeps the old and new spacing from both applying to
        // the list.
        fragmentMessagesBinding.recyclerview.removeItemDecoration(this.decoration);
        FragmentMessages2Binding fragmentMessagesBinding2 = messagesFragment.binding;
        Intrinsics.checkNotNull(fragmentMessagesBinding2);
        // Passes the top, right and left spacing dimensions in pixels in that order, followed by
        // 1.
        fragmentMessagesBinding2.recyclerview.addItemDecoration(new SpacingItemDecoration(messagesFragment.getResources().getDimensionPixelSize(R.dimen.message_item_spacing_top), messagesFragment.getResources().getDimensionPixelSize(R.dimen.message_item_spacing_right), messagesFragment.getResources().getDimensionPixelSize(R.dimen.message_item_spacing_left), 1));
        return Unit.INSTANCE;
    }
}
