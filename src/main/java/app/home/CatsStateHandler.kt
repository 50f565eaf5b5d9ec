package app.home

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.repo.AnnouncementCache
import app.viewmodel.IdleState
import app.viewmodel.SetupError
import app.viewmodel.UpdateError
import app.viewmodel.UpdateResult
import app.viewmodel.UpdateSuccess
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.launch

/**
 * Handles callbacks of the cats screen (used as an (Any?) -> Unit)
 * type 0 = update result observer (show/hide announcement panel)
 * else  = back-press callback (animate the exit hint on the first press, otherwise finish)
 */
class CatsStateHandler(val fragment: CatsFragment, private val type: Int) : (Any?) -> Unit {
    /**
     * For type 0, value must be an UpdateResult; every other type ignores value.
     */
    override fun invoke(value: Any?) {
        when (type) {
            // -------- Update result observer --------
            0 -> {
                // Any argument that is not an UpdateResult throws ClassCastException here.
                val state = value as UpdateResult
                // Branches are tried in order; a state matching none leaves the panel unchanged.
                when {
                    // idle: ignore
                    state == IdleState.idle -> {
                        // no-op
                    }

                    // hide announcement panel and clear the cache
                    state is SetupError || state is UpdateError -> {
                        fragment.binding!!.announcementPanel.visibility = View.GONE
                        AnnouncementCache.clear()
                    }

                    // busy or success: hide announcement panel
                    state == IdleState.busy || state is UpdateSuccess -> {
                        fragment.binding!!.announcementPanel.visibility = View.GONE
                    }

                    // done: show panel (with fade)
                    state == IdleState.done -> {
                        fragment.binding!!.announcementPanel.visibility = View.VISIBLE
                        // The fade is only visible if the text's alpha starts below 1.
                        fragment.binding!!.announcementText.animate().alpha(1f).start()
                    }
                }
            }

            // -------- Back-press callback --------
            else -> {
                val activity = fragment.requireActivity() as HomeActivity

                // the first press outside the draw action only animates the exit hint
                if (activity.intent.action != "ACTION_DRAW" && activity.backPressCount == 0) {
                    // A nonzero backPressCount makes the next back press finish the activity.
                    activity.backPressCount++
                    val animator = AnimatorInflater.loadAnimator(activity, R.animator.up_rotate
                    ) as AnimatorSet
                    animator.setTarget(activity.binding.exitHint)
                    animator.start()
                    // Launched in the activity's lifecycle scope, so it is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch { resetBackPress(activity) }
                    // Returning here keeps the first press from finishing the activity.
                    return
                }
                activity.finish()
            }
        }
    }
}

