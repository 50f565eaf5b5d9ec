/*
 * Suspend lambda that receives each PagingData value for CatMessagesFragment, hides the list's
 * progress indicator and hands the data to the fragment's paging adapter. create stores the
 * received value in pagingData on a fresh instance, and invoke runs that instance at once, so each
 * value is handled by its own copy. No step suspends. Exceptions inside the rendering block are
 * swallowed, so a missing view binding just skips the update.
 */
package app.messages;

import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import com.dorbelio.msgar.frg.CatMessagesFragment;

import databinding.ListBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import results.ResultUtils;

public final class CollectPagingDataCoroutine extends SuspendLambda implements Function2 {
  /**
   * Set only by create; holds the PagingData this instance renders.
   */
  public Object pagingData;
  public final CatMessagesFragment fragment;

  public CollectPagingDataCoroutine(CatMessagesFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    CollectPagingDataCoroutine coroutine = new CollectPagingDataCoroutine(this.fragment, continuation);
    coroutine.pagingData = obj;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((CollectPagingDataCoroutine) create((PagingData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object _result) {
    Unit unit;
    CoroutineSingletons coroutineSuspended;
    CatMessagesFragment fragment;
    PagingData pagingData;
    ListBinding binding;
    coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkResult(_result);
    pagingData = (PagingData) this.pagingData;
    unit = Unit.INSTANCE;
    // Render Values In Your UI
    fragment = this.fragment;
    try {
      binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      // 4 is View.INVISIBLE, which keeps the indicator's layout space.
      binding.progress.setVisibility(4);

      PagingDataAdapter adapter = fragment.adapter;
      LifecycleRegistry lifecycle = fragment.mLifecycleRegistry;

      Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
      // Passing the fragment lifecycle scopes the adapter's work on this data to that lifecycle.
      adapter.submitData(lifecycle, pagingData);
    } catch (Exception ignored) {

    }
    return unit;
  }
}
