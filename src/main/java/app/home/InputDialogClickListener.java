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
 * the display name typed in NewPostFragment's prompt. target must be of that type or the cast fails.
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
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (action) {
            case 0:
                final HomeActivity activity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(input, "$input");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    final String text = input.getText().toString();
                    // Empty input returns before the dismiss call below.
                    if (text.length() == 0) {
                        return;
                    }
                    // Skip whitespace at both ends to see whether anything else was typed
                    int start = 0;
                    int end = text.length() - 1;
                    int startFound = 0;
                    // Example: "  hi " ends with start = 2 and end = 3, so the trimmed part is "hi".
                    // Input that is all spaces ends with start past end and an empty part.
                    while (start <= end) {
                        // Characters with code 32 or lower (space and control characters) count as
                        // blank.
                        final boolean blank = Intrinsics.compare(text.charAt((startFound == 0) ? start : end), 32) <= 0;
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
                    if (text.subSequence(start, end + 1).toString().length() == 0) {
                        return;
                    }
                    // The untrimmed text is sent, so the user's spacing is kept.
                    activity.sendFeedbackEmail(text);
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
                Intrinsics.checkNotNullParameter(input, "$input");
                Intrinsics.checkNotNullParameter(newPostFragment, "this$0");
                final String displayName = input.getText().toString();
                try {
                    if (displayName.length() == 0) {
                        return;
                    }
                    // Skip whitespace at both ends to see whether anything else was typed
                    int start = 0;
                    int end = displayName.length() - 1;
                    int startFound = 0;
                    while (start <= end) {
                        final boolean blank = Intrinsics.compare(displayName.charAt((startFound == 0) ? start : end), 32) <= 0;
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
                    if (displayName.subSequence(start, end + 1).toString().length() == 0) {
                        return;
                    }
                    // A null context saves nothing and clicks nothing, but the dialog is still
                    // dismissed.
                    final Context context = newPostFragment.getContext();
                    if (context != null) {
                        // The untrimmed name is stored before the submit click, so it exists when
                        // submit runs.
                        AppPrefs.saveDisplayName(context, displayName);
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
