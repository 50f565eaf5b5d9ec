/*
 * Plays the rating prompt's star intro and then wires its buttons. After 500 ms the stars in
 * starViewList are checked in list order, held for 1200 ms and unchecked in reverse. Then
 * remindLater is dimmed, star1 wiggles and click listeners are attached. Each pause is a
 * cancellable delay, so cancelling the calling scope mid-intro leaves no listener set.
 */
package app.home

import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import app.actions.PostActionHandler
import app.clicks.IndexedClickListener
import app.prefs.PrefsHelper
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.views.StarCheckView
import kotlinx.coroutines.delay

// animates the rating stars, then sets up the click listeners
suspend fun starAnimationCoroutine(ok: ImageView,
                                   avatar: ImageView,
                                   adsListener: PostActionHandler,
                                   remindLater: AppCompatTextView,
                                   title: AppCompatTextView,
                                   desk: AppCompatTextView,
                                   reminderknwopn: AppCompatTextView,
                                   prefs: PrefsHelper,
                                   activity: HomeActivity,
                                   star1: StarCheckView,
                                   star2: StarCheckView,
                                   star3: StarCheckView,
                                   star4: StarCheckView,
                                   star5: StarCheckView,
                                   starViewList: List<StarCheckView>) {
    // we delay first to let the dialog draw
    delay(500)
    // With five stars the checks span 5 × 50 = 250 ms, so unchecking starts at about 500 + 250 +
    // 1200 = 1950 ms.
    for (index in starViewList.indices) {
        starViewList[index].setCheckAnimated(true, true)
        // we must delay to let animation show
        delay(50)
    }
    // then, set off
    delay(1200)
    // The loop variable holds a StarCheckView, not a number, and reversed() walks a new list from
    // last to first.
    for (index in starViewList.reversed()) {
        index.setCheckAnimated(false, false)
        delay(50)
    }
    remindLater.alpha = 0.5f
    // wiggle the first star
    ObjectAnimator.ofFloat(star1, "rotation", 20f, (-20f), 20f, (-20f), 0f).apply {
        // The keyframes swing 20 degrees each way twice over 2000 ms and end at 0, leaving the
        // star upright.
        duration = 2000
        doOnEnd {
            star1.clearAnimation()
        }
        start()
    }
    // set star listeners

    // setup click listener for the ok button
    ok.setOnClickListener(IndexedClickListener(1, adsListener, activity))
    // The last argument runs from 0 for star2 to 4 for star1, and star2's call orders its other
    // arguments differently from the four calls below.
    star2.setOnClickListener(StarRatingClickListener(star2, prefs, star3, star4, star5, star1,
            title, remindLater, desk, reminderknwopn, avatar, activity, 0))
    // Each call below passes the star just before it as the third argument, with star1 taking
    // star5.
    star3.setOnClickListener(StarRatingClickListener(star3, prefs, star2, activity, avatar,
            remindLater, title, reminderknwopn, desk, star4, star5, star1, 1))
    star4.setOnClickListener(StarRatingClickListener(star4, prefs, star3, activity, avatar,
            remindLater, title, reminderknwopn, desk, star2, star5, star1, 2))
    star5.setOnClickListener(StarRatingClickListener(star5, prefs, star4, activity, avatar,
            remindLater, title, reminderknwopn, desk, star2, star3, star1, 3))
    star1.setOnClickListener(StarRatingClickListener(star1, prefs, star5, activity, avatar,
            remindLater, title, reminderknwopn, desk, star2, star3, star4, 4))
    remindLater.setOnClickListener(ActionClickListener(prefs, activity, star1, adsListener))
}
