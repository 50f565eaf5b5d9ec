/*
 * Animator listener that, when the animation finishes, sets the rotation of the view it was built
 * with back to 0 degrees. The start, repeat and cancel callbacks only check that the animator
 * argument is not null. Android's Animator reports onAnimationEnd after onAnimationCancel, so a
 * cancelled animation also ends with its rotation reset.
 */
package app.home;

import android.animation.Animator;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the view's (a star's, a checkbox's) rotation when its animation ends.
 */
public final class AnimationStateListener implements Animator.AnimatorListener {
    public final int kind;
    public final View view;

    public AnimationStateListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
                
            case 0:
                // checkNotNullParameter throws if the animator passed in is null; each callback
                // begins with this check.
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Resetting to 0 removes whatever angle the animation left, so a later rotation
                // starts from the view's unrotated state.
                this.view.setRotation(0.0f);
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.view.setRotation(0.0f);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                return;
        }
    }
}
