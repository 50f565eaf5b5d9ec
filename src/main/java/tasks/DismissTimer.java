/*
 * Counts down once and, when time runs out, dismisses its dialog if the dialog is still showing.
 */
package tasks;

import android.app.Dialog;
import android.os.CountDownTimer;

/** Closes a toast-like dialog once its time is up. */
public final class DismissTimer extends CountDownTimer {
    private final Dialog dialog;

    public DismissTimer(long millis, Dialog dialog) {
        super(millis, millis);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The isShowing check skips a dialog that was already closed some other way.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
