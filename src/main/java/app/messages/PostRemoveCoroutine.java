/*
 * Coroutine body that finishes a post removal on the posts settings screen. When success is true,
 * it drops the item at position from the fragment's adapter list and notifies the adapter.
 * Otherwise it shows the toast_failed message using the dialog builder's context.
 */
package app.messages;

import android.content.Context;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.PostsSettingsFragment;
import com.dorbelio.msgar.utils.AppPrefs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PostRemoveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplied by the caller when the coroutine is built; it decides between removing the row and
     * showing the failure toast.
     */
    public final boolean success;

    public final PostsSettingsFragment fragment;
    public final int position;
    public final MaterialAlertDialogBuilder dialogBuilder;

    public PostRemoveCoroutine(boolean success, PostsSettingsFragment fragment, int position, MaterialAlertDialogBuilder dialogBuilder, Continuation completion) {
        super(2, completion);
        this.success = success;
        this.fragment = fragment;
        this.position = position;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PostRemoveCoroutine(success, fragment, position, dialogBuilder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PostRemoveCoroutine coroutine = (PostRemoveCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

       if (success) {
            // The list is changed before notifyItemRemoved, so the adapter's item count already
            // reflects the removal when the RecyclerView reacts.
            fragment.adapter.getItems().remove(position);
            fragment.adapter.notifyItemRemoved(position);
        } else {
            Context context = dialogBuilder.getContext();
            // When the dialog builder has no context, the failure is not shown at all.
            if (context != null) {
                AppPrefs.INSTANCE.showToast(context, R.string.toast_failed, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
