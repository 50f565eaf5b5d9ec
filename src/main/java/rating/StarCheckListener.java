/*
 * When an animation ends, clears the matching animator field on the StarCheckView, so the view
 * sees that animation as no longer running, then asks for a redraw.
 */
package rating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorbelio.msgar.views.StarCheckView;

/** Ends one of a StarCheckView's animations: kind 0 check, 1 shrink, 2 glow. */
public final class StarCheckListener extends AnimatorListenerAdapter {
    private final StarCheckView view;
    private final int kind;

    public StarCheckListener(StarCheckView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the check animation notifies the view's animationEndListener, and only when one is
        // set. Any kind other than 0 or 1 is handled as the glow.
        if (kind == 0) {
            view.checkAnimator = null;
            if (view.animationEndListener != null) view.animationEndListener.onAnimationEnd();
        } else if (kind == 1) {
            view.shrinkAnimator = null;
        } else {
            view.glowAnimator = null;
        }
        view.postInvalidate();
    }
}
