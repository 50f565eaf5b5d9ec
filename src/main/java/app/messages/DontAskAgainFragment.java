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

/**
 * Bottom-sheet dialog that reports a yes or no answer under "camera_result_key" through
 * ResultClickListener. It cannot be cancelled, so one of its two buttons must close it.
 */
public final class DontAskAgainFragment extends BottomSheetDialogFragment {
    public static final int INITIAL_STATE = 0;
    public DialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container. The returned root is what
        // gets attached.
        View viewInflate = inflater.inflate(R.layout.fragment_dont_ask_again, container, false);
        // i always holds the ID currently being looked up, so the exception below names the first
        // missing view.
        int i = R.id.guideline4;
        Guideline guideline = (Guideline) viewInflate.findViewById(i);
        if (guideline != null) {
            i = R.id.noButton;
            MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(i);
            if (materialButton != null) {
                i = R.id.rationaleText;
                TextView textView = (TextView) viewInflate.findViewById(i);
                if (textView != null) {
                    i = R.id.rationaleTitle;
                    TextView textView2 = (TextView) viewInflate.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.settingsButton;
                        MaterialButton materialButton2 = (MaterialButton) viewInflate.findViewById(i);
                        if (materialButton2 != null) {
                            // 10 selects the layout variant of the shared binding class
                            this.binding = new DialogBinding((ConstraintLayout) viewInflate, guideline, materialButton, textView, textView2, materialButton2);
                            return (ConstraintLayout) viewInflate;
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setStatusBarColor(0);
        }
        setCancelable(false);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            // With cancelling turned off, the back key and outside taps do not close the dialog.
            dialog2.setCancelable(false);
        }
        // Only when M equals "notification_tag" are the title and text replaced. Any other value
        // keeps the layout's own strings.
        if (Intrinsics.areEqual(getTag(), "notification_tag")) {
            DialogBinding dialogBinding = this.binding;
            Intrinsics.checkNotNull(dialogBinding);
            ((TextView) dialogBinding.rationaleTitle).setText(R.string.alert_pre_permission_title);
            DialogBinding dialogBinding2 = this.binding;
            Intrinsics.checkNotNull(dialogBinding2);
            ((TextView) dialogBinding2.rationaleText).setText(R.string.alert_pre_permission_desc2);
        }
        DialogBinding dialogBinding3 = this.binding;
        Intrinsics.checkNotNull(dialogBinding3);
        ((MaterialButton) dialogBinding3.settingsButton).setOnClickListener(new ResultClickListener(this, 0));
        DialogBinding dialogBinding4 = this.binding;
        Intrinsics.checkNotNull(dialogBinding4);
        ((MaterialButton) dialogBinding4.noButton).setOnClickListener(new ResultClickListener(this, 1));
    }
}
