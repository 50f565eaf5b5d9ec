/*
 * Plays the rating dialog's intro animation and then wires up its controls. animate is a suspend
 * function: it checks each star in list order, holds, unchecks them in reverse order, dims the
 * rate button and wobbles star5. Only after all of that does it attach the close, star and rate
 * listeners.
 */
package app.home

import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.views.StarCheckView
import kotlinx.coroutines.delay
import rating.RatingState

class RatingStarsAnimation(
    private val closeButton: ImageView,
    private val emoji: ImageView,
    private val dialog: AlertDialog,
    private val rateButton: AppCompatTextView,
    private val title: AppCompatTextView,
    private val disclaimer: AppCompatTextView,
    private val description: AppCompatTextView,
    private val ratingState: RatingState,
    private val homeActivity: HomeActivity,
    private val star5: StarCheckView,
    private val star1: StarCheckView,
    private val star2: StarCheckView,
    private val star3: StarCheckView,
    private val star4: StarCheckView,
    private val stars: List<StarCheckView>
) {
    /**
     * With five stars in the list, the wobble starts after 500 + 5×50 + 1200 + 5×50 = 2200 ms of
     * delays.
     */
    suspend fun animate() {
        delay(500)
        for (star in stars) {
            star.setCheckAnimated(true, true)
            delay(50)
        }
        delay(1200)
        for (star in stars.reversed()) {
            star.setCheckAnimated(false, false)
            delay(50)
        }
        // The rate button is left at half opacity once the intro has finished.
        rateButton.alpha = 0.5f
        // The five rotation keyframes are spread evenly over 2000 ms and end at 0, so star5 comes
        // to rest upright.
        val starAnimator = ObjectAnimator.ofFloat(
            star5, "rotation",
            20f, -20f, 20f, -20f, 0f
        ).apply {
            duration = 2000
            addListener(AnimationStateListener(star5, 1))
        }
        starAnimator.start()
        // Tapping the close button dismisses the dialog; like every listener here, it is set only
        // after the animation.
        closeButton.setOnClickListener { dialog.dismiss() }
        // the last argument selects which star's click behaviour the listener runs
        star1.setOnClickListener(
            StarRatingClickListener(
                star1, ratingState, star2, star3, star4, star5, title, rateButton, disclaimer, description, emoji, homeActivity, 5
            )
        )
        // From star2 to star5, each listener gets its own star, then ratingState, then the star
        // just below it, then the shared views and the remaining stars.
        star2.setOnClickListener(
            StarRatingClickListener(
                star2, ratingState, star1, homeActivity, emoji, rateButton, title, description, disclaimer, star3, star4, star5, 6
            )
        )
        star3.setOnClickListener(
            StarRatingClickListener(
                star3, ratingState, star2, homeActivity, emoji, rateButton, title, description, disclaimer, star1, star4, star5, 7
            )
        )
        star4.setOnClickListener(
            StarRatingClickListener(
                star4, ratingState, star3, homeActivity, emoji, rateButton, title, description, disclaimer, star1, star2, star5, 8
            )
        )
        star5.setOnClickListener(
            StarRatingClickListener(
                star5, ratingState, star4, homeActivity, emoji, rateButton, title, description, disclaimer, star1, star2, star3, 9
            )
        )
        // The rate button's listener shares the same ratingState object and dialog as the star
        // listeners.
        rateButton.setOnClickListener(
            ActionClickListener(ratingState, homeActivity, star5, dialog)
        )
    }
}
