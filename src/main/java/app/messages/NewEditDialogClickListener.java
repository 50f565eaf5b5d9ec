/*
 * Answers the leave-editor question by one of two codes: code 0 copies the text and leaves after
 * an ad, and any other code leaves at once without copying.
 */
package app.messages;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import ads.AdConfig;
import com.dorbelio.msgar.frg.NewEditFragment;

/**
 * Dialog button listener for NewEditFragment.
 * Handles:
 * 0. Copy the message (after an ad) and leave the editor
 * Other: Leave the editor without copying
 */
public final class NewEditDialogClickListener implements DialogInterface.OnClickListener {

    public final NewEditFragment fragment;
    public final int action;

    public NewEditDialogClickListener(NewEditFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {

            case 0: // Copy & leave, after an ad
                // The dialog is dismissed before the ad, so it is not left open beneath it; code 1
                // in NewEditAdClosedListener then does the copy and the exit.
                dialog.dismiss();
                try {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        AdConfig.showAd(activity, new NewEditAdClosedListener(fragment, activity, 1));
                    }
                } catch (Exception e) {
                    // Ignore
                }
                break;

            default: // Leave the editor
                // Unlike dismiss, cancel also fires any cancel listener set on the dialog.
                dialog.cancel();
                try {
                    // The callback is disabled and removed first, so the back press below passes
                    // it by; with no callback the editor stays open.
                    if (fragment.callback != null) {
                        fragment.callback.setEnabled(false);
                        fragment.callback.remove();
                        ComponentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    // Ignore
                }
                break;
        }
    }
}
