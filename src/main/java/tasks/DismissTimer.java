package tasks;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Closes a toast-like dialog once its time is up; kind names the caller (0 the launcher and the
 * base fragment, 2 the posts screen) and all kinds close it the same way.
 */
public final class DismissTimer extends CountDownTimer {
    private final Dialog dialog;
    private final int kind;

    public DismissTimer(long millis, Dialog dialog, int kind) {
        super(millis, millis);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
