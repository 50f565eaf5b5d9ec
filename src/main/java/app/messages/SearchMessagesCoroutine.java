/*
 * Coroutine body for the search screen that sets the fragment's showRecent flag and then launches
 * LoadSearchTrends in the fragment's own scope. The body returns right after the launch without
 * waiting for it to finish.
 */
package app.messages;

import com.dorbelio.msgar.frg.SearchMessagesFragment;
import continuations.Resumable;
import coroutinestate.CoroutineSuspended;
import fc.Unit;
import functions.TwoArgFunction;
import launchers.CoroutineLauncher;
import results.ResultUtils;
import scopes.TaskScope;
import suspendlambda.SuspendingLambda;

public final class SearchMessagesCoroutine extends SuspendingLambda implements TwoArgFunction {
    public final SearchMessagesFragment fragment;

    public SearchMessagesCoroutine(SearchMessagesFragment searchMessagesFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = searchMessagesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchMessagesCoroutine) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Resumable create(Object obj, Resumable completion) {
        // Only the fragment is copied, so each run gets its own instance bound to the new
        // completion.
        return new SearchMessagesCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.M0(result);
        // The flag is set before the launch, so LoadSearchTrends starts with showRecent already
        // true.
        this.fragment.showRecent = true;
        CoroutineLauncher.B(this.fragment.scope, null, 0, new LoadSearchTrends(this.fragment, null), 3);
        return Unit.a;
    }
}
