package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.dorbelio.msgar.activities.HomeActivity;
import com.dorbelio.msgar.frg.NewPostFragment;

import com.dorbelio.msgar.utils.AppPrefs;
import com.dorbelio.msgar.frg.FragmentNewPostBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler. Action 0 sends feedback through HomeActivity, and any other action saves
 * a draft in NewPostFragment. target must be of that type or the cast fails.
 */
public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final Object target;
    public final int action;

    public InputDialogClickListener(EditText input, Object target, int action) {
        this.action = action;
        this.input = input;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (action) {
            case 0:
                final HomeActivity activity = (HomeActivity) target;
                final int DEFAULT_STATE = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(input, "$input");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    final String obj = input.getText().toString();
                    // Empty input returns before the dismiss call below.
                    if (obj.length() == 0 || obj.length() == 0) {
                        return;
                    }
                    // Skip whitespace at both ends to see whether anything else was typed
                    int i = 0;
                    int n2 = obj.length() - 1;
                    int n3 = 0;
                    // Example: "  hi " ends with i = 2 and n2 = 3, so the trimmed part is "hi".
                    // Input that is all spaces ends with i past n2 and an empty part.
                    while (i <= n2) {
                        // Characters with code 32 or lower (space and control characters) count as
                        // blank.
                        final boolean b = Intrinsics.compare(obj.charAt((n3 == 0) ? i : n2), 32) <= 0;
                        if (n3 == 0) {
                            if (!b) {
                                n3 = 1;
                            }
                            else {
                                ++i;
                            }
                        }
                        else {
                            if (!b) {
                                break;
                            }
                            --n2;
                        }
                    }
                    if (obj.subSequence(i, n2 + 1).toString().length() == 0) {
                        return;
                    }
                    // The untrimmed text is sent, so the user's spacing is kept.
                    activity.sendFeedbackEmail(obj);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                // Reached after sending or after a caught exception. The blank-input returns skip
                // it.
                dialogInterface.dismiss();
            break;
            default:
                final NewPostFragment newPostFragment = (NewPostFragment) target;
                final int DEFAULT_ID = NewPostFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(input, "$input");
                Intrinsics.checkNotNullParameter(newPostFragment, "this$0");
                final String string = input.getText().toString();
                try {
                    if (string.length() == 0 || string.length() == 0) {
                        return;
                    }
                    // Skip whitespace at both ends to see whether anything else was typed
                    int start = 0;
                    int end = string.length() - 1;
                    int startFound = 0;
                    while (start <= end) {
                        final boolean blank = Intrinsics.compare(string.charAt((startFound == 0) ? start : end), 32) <= 0;
                        if (startFound == 0) {
                            if (!blank) {
                                startFound = 1;
                            }
                            else {
                                ++start;
                            }
                        }
                        else {
                            if (!blank) {
                                break;
                            }
                            --end;
                        }
                    }
                    if (string.subSequence(start, end + 1).toString().length() == 0) {
                        return;
                    }
                    // A null context saves nothing and clicks nothing, but the dialog is still
                    // dismissed.
                    final Context context = newPostFragment.getContext();
                    if (context != null) {
                        // The untrimmed draft is stored before the submit click, so it exists when
                        // submit runs.
                        AppPrefs.saveDisplayName(context, string);
                        final FragmentNewPostBinding binding = newPostFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((MaterialButton) binding.submitButton).performClick();
                    }
                }
                catch (final Exception ex2) {
                }
                dialogInterface.dismiss();
        }
    }
}
