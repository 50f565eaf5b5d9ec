/*
 * Handles the confirm button of a rating dialog. When the shared RatingState holds a positive
 * value, it opens the store page if the given StarCheckView is checked, or HomeActivity's feedback
 * dialog if not, and then dismisses the dialog. Kind 0 also writes to AppPrefs that rating is done
 * and should no longer be asked for; kind 1 leaves the preferences alone.
 */
package app.home;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorbelio.msgar.activities.HomeActivity;
import com.dorbelio.msgar.views.StarCheckView;

import rating.RatingState;
import com.dorbelio.msgar.utils.AppPrefs;

/**
 * Confirms a chosen rating: opens the store page when the star is checked, otherwise the feedback dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    public final HomeActivity home;
    public final RatingState state;
    public final StarCheckView star;

    /**
     * Both constructors take the same four objects in a different parameter order, and the order
     * chosen fixes kind: 0 here and 1 in the other one.
     */
    public ActionClickListener(RatingState ratingState, HomeActivity homeActivity, StarCheckView starCheckView, AlertDialog dialog) {
        this.kind = 0;
        this.state = ratingState;
        this.home = homeActivity;
        this.star = starCheckView;
        this.dialog = dialog;
    }

    public ActionClickListener(RatingState ratingState, StarCheckView starCheckView, HomeActivity homeActivity, AlertDialog dialog) {
        this.kind = 1;
        this.state = ratingState;
        this.home = homeActivity;
        this.star = starCheckView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
                
            case 0:
                // A value of 0 means no star is selected, so the click does nothing and the dialog
                // stays open.
                if (this.state.value > 0) {
                    AppPrefs.setAskForRating(this.home, false);
                    AppPrefs.setRatingDone(this.home, true);
                    if (this.star.checked) {
                        HomeActivity.openStorePage(this.home);
                    } else {
                        this.home.showFeedbackDialog();
                    }

                    this.dialog.dismiss();

                    return;
                }
                return;
            // Any kind other than 0 lands here and takes the same store-or-feedback route without
            // writing any preference.
            default:
                if (this.state.value > 0) {
                    if (this.star.checked) {
                        HomeActivity.openStorePage(this.home);
                    } else {
                        this.home.showFeedbackDialog();
                    }
                    this.dialog.dismiss();
                }
                return;


        }
    }
}
