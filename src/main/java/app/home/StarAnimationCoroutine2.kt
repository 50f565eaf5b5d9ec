package app.home

import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.views.StarCheckView
import kotlinx.coroutines.delay
import rating.RatingState

class StarAnimationCoroutine(
    private val starAppUpdate: ImageView,
    private val iAppUpdate: ImageView,
    private val actionClickListener: AlertDialog,
    private val tvAppUpdate: AppCompatTextView,
    private val tvAppRate: AppCompatTextView,
    private val tvRateRateDisclaimer: AppCompatTextView,
    private val tvRateDescription: AppCompatTextView,
    private val blackHoleScanner: RatingState,
    private val homeActivity: HomeActivity,
    private val imgRateNoThanks: StarCheckView,
    private val imgRate1: StarCheckView,
    private val imgRate2: StarCheckView,
    private val imgRate3: StarCheckView,
    private val imgRate4: StarCheckView,
    private val imgRate5Array: List<StarCheckView>
) {
    /**
     * Sets up the click listeners only after the intro finishes. With five stars, the delays alone
     * add up to 500 + 250 + 1200 + 250 = 2200 ms.
     */
    suspend fun animate() {
        delay(500)
        for (star in imgRate5Array) {
            star.setCheckAnimated(true, true)
            delay(50)
        }
        delay(1200)
        // Unchecks the stars last to first, with no animation, so the row clears from the end back
        // toward the start.
        for (star in imgRate5Array.reversed()) {
            star.setCheckAnimated(false, false)
            delay(50)
        }
        tvAppUpdate.alpha = 0.5f
        // The keyframes swing the view to +20° and −20° twice and end at 0, so it comes to rest
        // unrotated. Over 2000 ms, each of the four swings takes 500 ms.
        val starAnimator = ObjectAnimator.ofFloat(
            imgRateNoThanks, "rotation",
            20f, -20f, 20f, -20f, 0f
        ).apply {
            duration = 2000
            addListener(AnimationStateListener(imgRateNoThanks, 1))
        }
        starAnimator.start()
        starAppUpdate.setOnClickListener { actionClickListener.dismiss() }
        // the last argument selects which star's click behaviour the listener runs
        imgRate1.setOnClickListener(
            StarRatingClickListener(
                imgRate1, blackHoleScanner, imgRate2, imgRate3, imgRate4, imgRateNoThanks, tvAppRate, tvAppUpdate, tvRateRateDisclaimer, tvRateDescription, iAppUpdate, homeActivity, 5
            )
        )
        imgRate2.setOnClickListener(
            StarRatingClickListener(
                imgRate2, blackHoleScanner, imgRate1, homeActivity, iAppUpdate, tvAppUpdate, tvAppRate, tvRateDescription, tvRateRateDisclaimer, imgRate3, imgRate4, imgRateNoThanks, 6
            )
        )
        imgRate3.setOnClickListener(
            StarRatingClickListener(
                imgRate3, blackHoleScanner, imgRate2, homeActivity, iAppUpdate, tvAppUpdate, tvAppRate, tvRateDescription, tvRateRateDisclaimer, imgRate1, imgRate4, imgRateNoThanks, 7
            )
        )
        imgRate4.setOnClickListener(
            StarRatingClickListener(
                imgRate4, blackHoleScanner, imgRate3, homeActivity, iAppUpdate, tvAppUpdate, tvAppRate, tvRateDescription, tvRateRateDisclaimer, imgRate1, imgRate2, imgRateNoThanks, 8
            )
        )
        imgRateNoThanks.setOnClickListener(
            StarRatingClickListener(
                imgRateNoThanks, blackHoleScanner, imgRate4, homeActivity, iAppUpdate, tvAppUpdate, tvAppRate, tvRateDescription, tvRateRateDisclaimer, imgRate1, imgRate2, imgRate3, 9
            )
        )
        tvAppUpdate.setOnClickListener(
            ActionClickListener(blackHoleScanner, homeActivity, imgRateNoThanks, actionClickListener)
        )
    }
}
