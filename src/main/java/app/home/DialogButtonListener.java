/*
 * Dialog button handler whose kind picks between cancelling and dismissing. Kinds 0 and 11 call
 * cancel, kinds 1 through 10 call dismiss, and any other value, negative ones included, does
 * nothing.
 */
package app.home;

import android.content.DialogInterface;

/**
 * Dialog button listener that cancels or dismisses the dialog depending on {@code kind};
 * kinds above 11 leave the dialog as it is.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                // cancel runs the dialog's OnCancelListener before dismissing it, which dismiss
                // alone does not do.
                dialogInterface.cancel();
                return;
            }
            case 1: {
                // dismiss closes the dialog without the cancel callback; kinds 1 through 10 all
                // take this same path.
                dialogInterface.dismiss();
                return;
            }
            case 2: {

                dialogInterface.dismiss();
                return;
            }
            case 3: {
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                dialogInterface.dismiss();
                return;
            }
            case 9: {
                dialogInterface.dismiss();
                return;
            }
            case 10: {
                dialogInterface.dismiss();
                return;
            }
            // Kind 11 is the only kind besides 0 that cancels.
            case 11: {
                dialogInterface.cancel();
                return;
            }
            default: {
                return;
            }
        }
    }
}
