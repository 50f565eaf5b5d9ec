/*
 * Links a compound button to the accept_btn inside a stored view: checking the button enables
 * accept_btn and unchecking disables it.
 */
package app.home;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.dorbelio.msgar.R;

public final class AcceptToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public final View view;

    public AcceptToggleListener(View view, int kind) {
        this.kind = kind;

        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        View view = this.view;

        // Both branches do the same thing for any kind. accept_btn is looked up again on every
        // change, so it must exist in the view's hierarchy; otherwise findViewById returns null
        // and setEnabled throws.
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$view");
                ((MaterialButton) view.findViewById(R.id.accept_btn)).setEnabled(isChecked);
                break;

            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$view");
                ((MaterialButton) view.findViewById(R.id.accept_btn)).setEnabled(isChecked);
                break;
        }
    }
}
