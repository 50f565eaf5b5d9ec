package app.messages;

import android.view.View;

import androidx.lifecycle.o1_2;
import androidx.navigation.NavBackStackEntry;

import com.dorbelio.msgar.frg.DecorateMessageDialog;

/**
 * Click listener for the DecorateMessageDialog buttons.
 * Every action passes the dialog's message back to the previous screen
 * under the "format" key and then closes the dialog.
 */
public final class DecorateDialogClickListener implements View.OnClickListener {

    public final DecorateMessageDialog dialog;
    public final int action;

    public DecorateDialogClickListener(DecorateMessageDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same work, so the value of action does not change the outcome.
        switch (action) {
            case 0: {
                NavBackStackEntry previousEntry = com.bumptech.glide.d_2.k(dialog).l();
                // With no previous entry or no saved state nothing is passed back, but the dialog
                // still closes.
                if (previousEntry != null) {
                    o1_2 savedState = previousEntry.c();
                    if (savedState != null) {
                        // Value comes first, then the "format" key; the previous screen must read
                        // the same key.
                        savedState.c(dialog.args.getValue().msg, "format");
                    }
                }
                dialog.dismiss();
                break;
            }

            default: {
                NavBackStackEntry previousEntry = com.bumptech.glide.d_2.k(dialog).l();
                if (previousEntry != null) {
                    o1_2 savedState = previousEntry.c();
                    if (savedState != null) {
                        savedState.c(dialog.args.getValue().msg, "format");
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
