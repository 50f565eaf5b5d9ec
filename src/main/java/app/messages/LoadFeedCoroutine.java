/*
 * Suspend lambda that starts loading TopFragment's feed. It shows the progress indicator, builds a
 * query for the feed_messages node, and registers a FeedMessagesListener that receives the query
 * and a new list. Nothing here suspends, so it returns Unit right after registering. The listener
 * later fills the adapter, hides the indicator and removes itself from the same query.
 */
package app.messages;

import com.dorbelio.msgar.frg.TopFragment;

import java.util.ArrayList;

import database.DataQuery;
import database.FirebaseInstance;
import databinding.ListBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;

public final class LoadFeedCoroutine extends SuspendLambda implements Function2 {
  public final TopFragment fragment;

  public LoadFeedCoroutine(TopFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The scope argument is not kept; only the fragment is carried into the new instance.
    return new LoadFeedCoroutine(this.fragment, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LoadFeedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object _result) {
    Unit kunit;
    CoroutineSingletons coroutineSuspended;
    TopFragment fragment;
    coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkResult(_result);
    kunit = Unit.INSTANCE;

    fragment = this.fragment;
    ListBinding tBinding = fragment.topBinding;
    Intrinsics.checkNotNull(tBinding);
    // 0 is View.VISIBLE.
    tBinding.progress.setVisibility(0);
    // Feed messages ordered by "likesCount", limited to 100 entries
    DataQuery query = FirebaseInstance.getDatabase().getReference().child("feed_messages").orderByChild("likesCount").limit(100);
    // A fresh list per run keeps entries from earlier runs out of this listener's results.
    ArrayList messages = new ArrayList();

    query.addValueListener(new FeedMessagesListener
            (fragment, messages, query));
    return kunit;
  }
}
