/*
 * Coroutine body that shows a given adapter position in a MessagesFragment's list. For a position
 * of 0 or more it collapses the app bar and scrolls; for a negative position it shows a toast
 * dialog with R.string.no_bookmark instead. invoke builds a fresh copy through create and runs
 * invokeSuspend right away, so the body completes without suspending.
 */
package app.home;

import app.databinding.FragmentMessages2Binding;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.frg.BaseFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MessagesScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Adapter position to show; a value below 0 selects the message instead of a scroll.
     */
    public final int position;
    public final MessagesFragment fragment;

    public MessagesScrollCoroutine(int position, MessagesFragment messagesFragment, Continuation continuation) {
        super(2, continuation);
        this.position = position;
        this.fragment = messagesFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessagesScrollCoroutine(this.position, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MessagesScrollCoroutine messagesScrollCoroutine = (MessagesScrollCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        messagesScrollCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any UI change.
        ResultKt.throwOnFailure(result);
        MessagesFragment messagesFragment = this.fragment;
        int position = this.position;
        // A negative position means no bookmark was found.
        if (position >= 0) {
            FragmentMessages2Binding fragmentMessagesBinding = messagesFragment.binding;
            // The binding must be non-null here; checkNotNull throws if the fragment's view no
            // longer exists.
            Intrinsics.checkNotNull(fragmentMessagesBinding);
            // setExpanded(false) collapses the app bar before the list is moved.
            fragmentMessagesBinding.mainAppBar.setExpanded(false);
            FragmentMessages2Binding fragmentMessagesBinding2 = messagesFragment.binding;
            Intrinsics.checkNotNull(fragmentMessagesBinding2);
            // scrollToPosition jumps straight to the row; for example, position 0 brings the first
            // message into view.
            fragmentMessagesBinding2.recyclerview.scrollToPosition(position);
        } else {
            // Zero is a valid position and scrolls, so only negative values reach this branch.
            BaseFragment.showDefaultToastDialog(messagesFragment, R.string.no_bookmark);
        }
        return Unit.INSTANCE;
    }
}
