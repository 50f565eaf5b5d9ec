/*
 * Suspend lambda that completes NewPostFragment's send flow. It dismisses the send progress
 * dialog, shows a toast from the wating_approval string, and navigates up from the fragment.
 * Nothing here suspends, and the coroutine's result is the Boolean from navigateUp, not Unit.
 * Because it dismisses a dialog and navigates, it has to be resumed on the main thread.
 */
package app.messages;

import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.NewPostFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import util.AppPrefs;

public final class NewPostSubmitCoroutine extends SuspendLambda implements Function2 {
  public final NewPostFragment fragment;
  public final Context context;

  public NewPostSubmitCoroutine(NewPostFragment fragment, Context context, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.context = context;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The scope argument is dropped; only the fragment and context are carried over.
    return new NewPostSubmitCoroutine(this.fragment, this.context, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((NewPostSubmitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object _result) {
    int code;
    NewPostFragment fragment;
    code = NewPostFragment.defaultFlags;
    fragment = this.fragment;
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.checkResult(_result);
    // Loading Finished And Dismissing Progress
    fragment.dismissSendDialog();
    Context context = this.context;
    // The context was captured when the coroutine was built, so it is used even if the fragment
    // has since lost its own.
    Intrinsics.checkNotNullExpressionValue(context, "$it");
    AppPrefs.showToast(context, R.string.wating_approval);
    return NavHostFragment.findNavController(fragment).navigateUp();
  }
}
