/*
 * Button handler for the drawing screen's dialogs, with the branch chosen by the action index
 * fixed at construction. Action 0 cancels the dialog and then, after two calls on the fragment's
 * backPressedCallback, forwards a back press to the host activity. Any other action sets the
 * editor size to 22 and dismisses the dialog.
 */
package app.messages;

import android.content.DialogInterface;

import backnav.BaseActivity;
import backnav.OnBackCallback;
import com.dorbelio.msgar.frg.DrawFragment;
import intrinsics.Intrinsics;

public final class DrawDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DrawFragment fragment;

    public DrawDialogClickListener(DrawFragment drawFragment, int i) {
        this.action = i;
        this.fragment = drawFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        DrawFragment fragment = this.fragment;
        switch (i2) {
            case 0:
                int i3 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(fragment, "this$0");
                // The dialog is cancelled first, so it is closed even if the back navigation below
                // throws.
                dialogInterface.cancel();
                try {
                    OnBackCallback onBackCallback = fragment.backPressedCallback;
                    if (onBackCallback != null) {
                        onBackCallback.b(false);
                        OnBackCallback onBackCallback2 = fragment.backPressedCallback;
                        if (onBackCallback2 != null) {
                            onBackCallback2.a();
                            BaseActivity hostActivity = fragment.m();
                            if (hostActivity != null) {
                                // onBackPressed runs only when both backPressedCallback and the
                                // host activity are non-null. Otherwise, or if anything throws,
                                // the click does nothing beyond cancelling the dialog.
                                hostActivity.onBackPressed();
                                break;
                            }
                        } else {
                            Intrinsics.y("callback");
                            throw null;
                        }
                    }
                } catch (Exception ignored) {
                    // failures while leaving the screen are ignored
                }
                break;
            default:
                int i4 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(fragment, "this$0");
                // The size is reset before the dialog is dismissed, so the editor already holds 22
                // when the dialog closes.
                fragment.getEditor().setSize(22.0f);
                dialogInterface.dismiss();
                break;
        }
    }
}
