/*
 * Coroutine body that gives input focus to the edit fragment's message editor. Then, when the
 * fragment still has a context, it passes that context and the editor to com.bumptech.glide.c_2.H.
 * It runs to completion in a single call of invokeSuspend and returns Unit.
 */
package app.messages;

import android.content.Context;

import checks.Intrinsics;
import com.google.android.material.textfield.TextInputEditText;
import com.dorbelio.msgar.frg.EditFragment;
import continuations.Continuation;
import databinding.EditFragmentBinding;
import functions.Function2;
import resultutil.ResultUtils;
import runtime.Unit;
import scopes.CoroutineScope;
import suspending.SuspendLambda;
import suspension.CoroutineSuspended;

public final class EditorFocusCoroutine extends SuspendLambda implements Function2 {
    public final EditFragment fragment;

    public EditorFocusCoroutine(EditFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EditorFocusCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EditorFocusCoroutine coroutine = (EditorFocusCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        EditFragmentBinding binding = fragment.binding;
        // This first binding read sits outside the try, so a null binding here is not caught,
        // unlike the read below.
        Intrinsics.checkNotNull(binding);
        binding.msgEditor.requestFocus();

        Context context = fragment.getContext();




        // A fragment with no context skips the second step, so only the focus request happens.
        if (context != null) {
            // Any exception from the second step is dropped, so the coroutine still completes with
            // Unit.
            try {
                EditFragmentBinding editorBinding = fragment.binding;

                Intrinsics.checkNotNull(editorBinding);
                TextInputEditText editor = editorBinding.msgEditor;


                Intrinsics.checkNotNullExpressionValue(editor, "msgEditor");
                com.bumptech.glide.c_2.H(context, editor);
            } catch (Exception e) {
            }
        }

        return Unit.INSTANCE;

    }
}
