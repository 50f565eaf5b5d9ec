/*
 * Dialog button handler for EditFragment whose action value picks the behaviour. Action 0
 * dismisses the dialog. When the fragment still has an activity, it then shows an ad that
 * continues in ShareAdClosedHandler with code 4. Any other value cancels the dialog, disables and
 * removes the fragment's back-press callback, and then replays a back press on the activity, so
 * that callback does not intercept the press again. Failures in either branch are swallowed.
 */
package app.messages;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.dorbelio.msgar.frg.EditFragment;

import ads.AdConfig;
import kotlin.jvm.internal.Intrinsics;

public final class EditDialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final EditFragment fragment;

  public EditDialogClickListener(EditFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int action = this.action;
    EditFragment fragment = this.fragment;
    switch (action) {
      case 0:
        FragmentActivity fragmentActivity;
        dialogInterface.dismiss();
        try {
          fragmentActivity = fragment.getActivity();
          if (fragmentActivity != null) {
            AdConfig.showAd(fragmentActivity, new ShareAdClosedHandler(fragment, fragmentActivity, 4));
            return;
          }
        } catch (Exception unused) {
        }
        return;
      default:
        OnBackPressedCallback onBackCallback;
        OnBackPressedCallback currentCallback;
        ComponentActivity activity;
        dialogInterface.cancel();
        try {
          onBackCallback = fragment.callback;
          if (onBackCallback != null) {
            // Disabling and removing before onBackPressed matters: an enabled callback would
            // receive the replayed press itself.
            onBackCallback.setEnabled(false);
            currentCallback = fragment.callback;
            if (currentCallback == null) {
              // Throws when the field has been cleared since the first read; the catch below
              // swallows it.
              Intrinsics.throwUninitializedPropertyAccessException("callback");
              throw null;
            }
            currentCallback.remove();
            activity = fragment.getActivity();
            if (activity != null) {
              activity.onBackPressed();
              return;
            }
          }
        } catch (Exception unused) {
        }
        return;
    }
  }
}
