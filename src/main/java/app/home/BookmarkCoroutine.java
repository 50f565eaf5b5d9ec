/*
 * A suspend lambda that marks the bookmarked message in the messages fragment's adapter. It reads
 * the id from the fragment's navigation arguments and finishes in one step without suspending. The
 * scope passed to create and invoke is only cast, never stored.
 */
package app.home;

import com.dorbelio.msgar.activities.MessagesFragment;

import app.utils.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BookmarkCoroutine extends SuspendLambda implements Function2 {
    public final MessagesFragment fragment;

    public BookmarkCoroutine(MessagesFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BookmarkCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object value0, Object value1) {
        BookmarkCoroutine coroutine = (BookmarkCoroutine) create((CoroutineScope) value0, (Continuation) value1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        final MessagesFragment fragment = this.fragment;
        // The id is read from getNavArgs when the body runs, not when the coroutine is created, so
        // it reflects the arguments the fragment holds at that moment.
        fragment.messageAdapter.setBookmarkedId(fragment.getNavArgs().bookmarkId);
        return Unit.INSTANCE;
    }
}
