/*
 * Coroutine body that moves focus into the message editor of its NewEditFragment and then passes
 * the fragment's context and the editor to c_2.H.
 */
package app.messages;

import android.content.Context;

import app.util.ResultUtils;
import com.dorbelio.msgar.frg.NewEditFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Focuses the message editor and opens the keyboard for it.
 */
public final class ShowKeyboardCoroutine extends SuspendLambda implements Function2 {

    public final NewEditFragment fragment;

    public ShowKeyboardCoroutine(NewEditFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // Focus is requested before the context call, so it holds even when that call is skipped
        // or fails.
        this.fragment.binding.msgEditor.requestFocus();

        Context context = this.fragment.getContext();
        // getContext returns null once the fragment is detached, and the call is skipped then.
        if (context != null) {
            try {
                com.bumptech.glide.c_2.H(context, this.fragment.binding.msgEditor);
            } catch (Exception e1) {
                // Ignore
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each new instance keeps the same fragment, so every run works on that fragment's editor.
        return new ShowKeyboardCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((ShowKeyboardCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
