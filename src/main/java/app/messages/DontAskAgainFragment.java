/*
 * Bottom-sheet dialog that makes the user pick one of two buttons and reports the choice to its
 * parent as a fragment result. onCreateView inflates the layout and binds five required views into
 * a DialogBinding, throwing at once if any is absent. onViewCreated relies on that binding, so it
 * must run after onCreateView. The sheet cannot be cancelled, and each button is wired to a
 * ResultClickListener that posts true (settings) or false (no) under "camera_result_key" and then
 * dismisses.
 */
package app.messages;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.dorbelio.msgar.R;
import dialogbinding.DialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DontAskAgainFragment extends BottomSheetDialogFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Set in onCreateView and checked for null before each use in onViewCreated; it stays null
     * until the view has been inflated.
     */
    public DialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_dont_ask_again, container, false);
        // id always holds the ID currently being looked up, so the exception below names the first
        // missing view.
        int id = R.id.guideline4;
        Guideline guideline = (Guideline) rootView.findViewById(id);
        if (guideline != null) {
            id = R.id.noButton;
            MaterialButton noButton = (MaterialButton) rootView.findViewById(id);
            if (noButton != null) {
                id = R.id.rationaleText;
                TextView rationaleText = (TextView) rootView.findViewById(id);
                if (rationaleText != null) {
                    id = R.id.rationaleTitle;
                    TextView rationaleTitle = (TextView) rootView.findViewById(id);
                    if (rationaleTitle != null) {
                        id = R.id.settingsButton;
                        MaterialButton settingsButton = (MaterialButton) rootView.findViewById(id);
                        if (settingsButton != null) {
                            // 10 selects the layout variant of the shared binding class
                            this.binding = new DialogBinding((ConstraintLayout) rootView, guideline, noButton, rationaleText, rationaleTitle, settingsButton);
                            return (ConstraintLayout) rootView;
                        }
                    }
                }
            }
        }
        // Any missing view ends here. For example, a layout without noButton reports the resource
        // name of noButton, because id was last set to that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Colour 0 is fully transparent, so the content shows through behind the status bar.
            window.setStatusBarColor(0);
        }
        // Both the fragment and its dialog are made non-cancelable, so the sheet can only close
        // through one of its buttons, each of which posts a result first.
        setCancelable(false);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCancelable(false);
        }
        // Only when the tag is "notification_tag" are the title and text replaced. Any other value
        // keeps the layout's own strings.
        if (Intrinsics.areEqual(getTag(), "notification_tag")) {
            DialogBinding dialogBinding = this.binding;
            Intrinsics.checkNotNull(dialogBinding);
            dialogBinding.rationaleTitle.setText(R.string.alert_pre_permission_title);
            DialogBinding dialogBinding2 = this.binding;
            Intrinsics.checkNotNull(dialogBinding2);
            dialogBinding2.rationaleText.setText(R.string.alert_pre_permission_desc2);
        }
        DialogBinding dialogBinding3 = this.binding;
        Intrinsics.checkNotNull(dialogBinding3);
        // Action 0 posts true and action 1 falls into the listener's default branch and posts
        // false; both dismiss afterwards.
        dialogBinding3.settingsButton.setOnClickListener(new ResultClickListener(this, 0));
        DialogBinding dialogBinding4 = this.binding;
        Intrinsics.checkNotNull(dialogBinding4);
        dialogBinding4.noButton.setOnClickListener(new ResultClickListener(this, 1));
    }
}
