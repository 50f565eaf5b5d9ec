package app.home;

import android.content.DialogInterface;

import com.dorbelio.msgar.activities.HomeActivity;
import com.dorbelio.msgar.activities.MessagesFragment;
import com.dorbelio.msgar.frg.BaseFragment;
import com.dorbelio.msgar.frg.DrawFragment;
import com.dorbelio.msgar.frg.EditFragment;
import com.dorbelio.msgar.frg.NewEditFragment;
import com.dorbelio.msgar.frg.NewPostFragment;
import com.dorbelio.msgar.frg.PostsSettingsFragment;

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
        // Kinds 0 and 11 cancel the dialog and kinds 1-10 dismiss it. The which argument is never
        // read.
        switch (this.kind) {
            case 0: {
                int defaultState = HomeActivity.DEFAULT_STATE;
                // cancel() also runs the dialog's cancel listener before dismissing. dismiss() in
                // the other kinds skips that listener.
                dialogInterface.cancel();
                return;
            }
            case 1: {
                int defaultState = HomeActivity.DEFAULT_STATE;
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                int defaultState = HomeActivity.DEFAULT_STATE;

                dialogInterface.dismiss();
                return;
            }
            case 3: {
                int defaultIndex = MessagesFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                int defaultId = BaseFragment.DEFAULT_ID;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int defaultFlag = DrawFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int defaultFlag = DrawFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                int defaultFlag = DrawFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            }
            case 8: {
                int defaultFlag = DrawFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            }
            case 9: {
                int noResultCode = EditFragment.NO_RESULT_CODE;
                dialogInterface.dismiss();
                return;
            }
            case 10: {
                int defaultValue = NewEditFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                int defaultFlags = NewPostFragment.defaultFlags;
                dialogInterface.cancel();
                return;
            }
            // No call is made for kinds above 11 or below 0. Whether the dialog closes is left to
            // the dialog itself.
            default: {
                int defaultCode = PostsSettingsFragment.defaultCode;
                return;
            }
        }
    }
}
