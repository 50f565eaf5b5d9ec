package tasks;

import android.app.Dialog;
import android.os.CountDownTimer;

/** Closes the toast dialog once its time is up (kind 0 is the only one the callers start). */
public final class DismissTimer extends CountDownTimer {
    private final Dialog dialog;

    public DismissTimer(long delay, Dialog dialog, int kind) {
        super(delay, delay);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        try {
            dialog.dismiss();
        } catch (Exception ignore) {
        }
    }
}
