package app.messages;

import android.content.Context;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.PostsSettingsFragment;
import continuations.Continuation;
import dialogs.DialogBuilder;
import functions.Function2;
import helpers.AppPrefs;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

/**
 * Applies the result of a post removal: on success drops the row from the list, otherwise shows a
 * failure toast.
 */
public final class PostRemoveCoroutine extends SuspendLambda implements Function2 {
    public final boolean success;

    public final PostsSettingsFragment fragment;
    public final int position;
    public final DialogBuilder contextProvider;

    public PostRemoveCoroutine(boolean success, PostsSettingsFragment fragment, int position, DialogBuilder contextProvider, Continuation completion) {
        super(2, completion);
        this.success = success;
        this.fragment = fragment;
        this.position = position;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PostRemoveCoroutine(success, fragment, position, contextProvider, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PostRemoveCoroutine coroutine = (PostRemoveCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object msgArEnhImage) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(msgArEnhImage);

       if (success) {
            PostsSettingsFragment lc=fragment;
            // The item is removed before notifyItemRemoved so the adapter reports the new size as
            // it animates the row away; position must be a valid index into the current items.
            lc.adapter.getItems().remove(position);
            lc.adapter.notifyItemRemoved(position);
        } else {
            // The toast needs a context; if the dialog has none, the failure is not shown.
            Context context = contextProvider.getContext();
            if (context != null) {
                AppPrefs.showToast(context, R.string.toast_failed, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
