/*
 * Holds the views of the don't-ask-again dialog as public final fields. Nothing is looked up here:
 * the caller finds each view and passes it in, and the constructor stores each one in the field of
 * the same name.
 */
package dialogbinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_dont_ask_again, with the views DontAskAgainFragment uses. */
public final class DialogBinding {
    public final ConstraintLayout root;
    public final Guideline guideline4;
    public final MaterialButton noButton;
    public final TextView rationaleText;
    public final TextView rationaleTitle;
    public final MaterialButton settingsButton;

    /**
     * Arguments are stored without checks, so a null passed in stays null in its field.
     */
    public DialogBinding(ConstraintLayout root, Guideline guideline4, MaterialButton noButton, TextView rationaleText,
            TextView rationaleTitle, MaterialButton settingsButton) {
        this.root = root;
        this.guideline4 = guideline4;
        this.noButton = noButton;
        this.rationaleText = rationaleText;
        this.rationaleTitle = rationaleTitle;
        this.settingsButton = settingsButton;
    }
}
