/*
 * Drives a five-star rating row shown by HomeActivity. Each star's listener, identified by kind,
 * updates the shared RatingState, checks the stars up to the tapped one and unchecks the rest. It
 * also calls HomeActivity.applyRating with the chosen count, the icon and the four labels. Kinds 0
 * to 4 and 5 to 9 each cover stars one to five with the same steps. The value left in RatingState
 * is what ActionClickListener tests before acting.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.HomeActivity;
import com.dorbelio.msgar.views.StarCheckView;

import rating.RatingState;

/**
 * Click handler for the five rating stars; kinds 0-4 and 5-9 both select one to five stars.
 */
public final class StarRatingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: for 0 through 9, kind mod 5 plus one is the star count the
     * branch sets, and any value outside 0 to 8 takes the five-star default.
     */
    public final int kind;
    public final HomeActivity home;
    public final StarCheckView star1;
    /**
     * Receives 0 when the rating is cleared and 1 to 5 for the chosen star count.
     */
    public final RatingState state;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final ImageView icon;
    public final AppCompatTextView label3;
    public final StarCheckView star2;
    public final AppCompatTextView label4;
    public final StarCheckView star3;
    public final StarCheckView star4;
    public final StarCheckView star5;

    /**
     * The two constructors store the same thirteen values and differ only in parameter order.
     */
    public StarRatingClickListener(StarCheckView star1, RatingState state, StarCheckView star2, HomeActivity home, ImageView icon, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, StarCheckView star3, StarCheckView star4, StarCheckView star5, int kind) {
        this.kind = kind;
        this.star1 = star1;
        this.state = state;
        this.star2 = star2;
        this.home = home;
        this.icon = icon;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    public StarRatingClickListener(StarCheckView star1, RatingState state, StarCheckView star2, StarCheckView star3, StarCheckView star4, StarCheckView star5, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, ImageView icon, HomeActivity home, int kind) {
        this.kind = kind;
        this.star1 = star1;
        this.state = state;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.label1 = label1;

        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.icon = icon;
        this.home = home;
    }

    /**
     * Each branch first tests whether the first star is checked and the state already equals that
     * branch's own count, meaning the same rating is tapped again.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // tapping the only selected first star clears the rating
                if (star1.checked && state.value == 1) {
                    star1.setCheck(false);
                    star2.setCheck(false);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                    // After the stars are cleared, the dialog returns to its empty look: label1
                    // shown, label2 at half alpha with the go-to-market text, label3 and label4
                    // hidden, and the icon set to the zero-star drawable.
                    label1.setVisibility(View.VISIBLE);
                    // label2's enabled state is read from star1.checked after setCheck(false), so
                    // it follows whatever StarCheckView reports at that point.
                    label2.setEnabled(star1.checked);
                    label2.setAlpha(0.5f);
                    label3.setVisibility(View.INVISIBLE);
                    label4.setVisibility(View.INVISIBLE);
                    icon.setImageResource(R.drawable.lib_rate_emoji_star_0);
                    label2.setText(R.string.lib_rate_btn_go_market);
                    state.setValue(0);
                } else {
                    // Kinds 0 and 5 pass the labels to applyRating in the order label2, label1,
                    // label4, label3, while kinds 1 to 4 and 6 to 9 pass label1 to label4 in
                    // order.
                    HomeActivity.applyRating(home, 1, icon, label2, label1, label4, label3);
                    state.setValue(1);
                    star1.setCheck(true);
                    star2.setCheck(false);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            case 1:
                // Re-tapping an active rating of two or more does not clear it here; instead it
                // calls star2.performClick(), which runs whatever click listener star2 has.
                if (star1.checked && state.value == 2) {
                    star2.performClick();
                } else {
                    // For two stars, applyRating is called before the state changes; then stars
                    // one and two are checked and three to five unchecked.
                    HomeActivity.applyRating(home, 2, icon, label1, label2, label3, label4);
                    state.setValue(2);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            // Example: with the state at 2 and star one checked, tapping star three sets the state
            // to 3, checks stars one to three and unchecks four and five; tapping it again calls
            // star2.performClick().
            case 2:
                if (star1.checked && state.value == 3) {
                    star2.performClick();
                } else {
                    // From three stars up, the state is set before applyRating is called, the
                    // reverse of the one- and two-star branches.
                    state.setValue(3);
                    HomeActivity.applyRating(home, 3, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            case 3:
                if (star1.checked && state.value == 4) {
                    star2.performClick();
                } else {
                    state.setValue(4);
                    HomeActivity.applyRating(home, 4, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star4.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star5.setCheck(false);
                }
                return;
            case 4:
                if (star1.checked && state.value == 5) {
                    star2.performClick();
                } else {
                    state.setValue(5);
                    HomeActivity.applyRating(home, 5, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star4.setCheck(true);
                    star5.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                }
                return;
            // Kinds 5 to 9 repeat kinds 0 to 4 step for step.
            case 5:
                if (star1.checked && state.value == 1) {
                    star1.setCheck(false);
                    star2.setCheck(false);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                    label1.setVisibility(View.VISIBLE);
                    label2.setEnabled(star1.checked);
                    label2.setAlpha(0.5f);
                    label3.setVisibility(View.INVISIBLE);
                    label4.setVisibility(View.INVISIBLE);
                    icon.setImageResource(R.drawable.lib_rate_emoji_star_0);
                    label2.setText(R.string.lib_rate_btn_go_market);
                    state.setValue(0);
                } else {
                    HomeActivity.applyRating(home, 1, icon, label2, label1, label4, label3);
                    state.setValue(1);
                    star1.setCheck(true);
                    star2.setCheck(false);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            case 6:
                if (star1.checked && state.value == 2) {
                    star2.performClick();
                } else {
                    HomeActivity.applyRating(home, 2, icon, label1, label2, label3, label4);
                    state.setValue(2);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star3.setCheck(false);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            case 7:
                if (star1.checked && state.value == 3) {
                    star2.performClick();
                } else {
                    state.setValue(3);
                    HomeActivity.applyRating(home, 3, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star4.setCheck(false);
                    star5.setCheck(false);
                }
                return;
            case 8:
                if (star1.checked && state.value == 4) {
                    star2.performClick();
                } else {
                    state.setValue(4);
                    HomeActivity.applyRating(home, 4, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star4.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                    star5.setCheck(false);
                }
                return;
            // Kind 9 and every kind outside 0 to 8 reach this five-star branch.
            default:
                if (star1.checked && state.value == 5) {
                    star2.performClick();
                } else {
                    state.setValue(5);
                    HomeActivity.applyRating(home, 5, icon, label1, label2, label3, label4);
                    star3.setCheck(true);
                    star4.setCheck(true);
                    star5.setCheck(true);
                    star2.setCheck(true);
                    star1.setCheck(true);
                }
                return;
        }
    }
}
