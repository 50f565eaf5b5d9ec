package app.messages;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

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
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(dialog).getPreviousBackStackEntry();
                // With no previous entry or no saved state nothing is passed back, but the dialog
                // still closes.
                if (previousEntry != null) {
                    SavedStateHandle savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        // The "format" key comes first, then the value; the previous screen must read
                        // the same key.
                        savedState.set("format", dialog.args.getValue().msg);
                    }
                }
                dialog.dismiss();
                break;
            }

            default: {
                NavBackStackEntry previousEntry = NavHostFragment.findNavController(dialog).getPreviousBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("format", dialog.args.getValue().msg);
                    }
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
