/*
 * Draws a rating star that switches between an outline bitmap and a filled bitmap, with an
 * optional animation when it becomes checked. setCheckAnimated starts three animators together:
 * the outline star shrinks and fades, a yellow radial glow grows and fades behind it, and the
 * filled star scales up with overshoot. onDraw reads each animator's current value on every frame.
 * Only the check animator's update listener requests redraws. Turning the star off, or on without
 * animation, cancels and clears all three animators, so onDraw falls back to the static image.
 */
package com.dorbelio.msgar.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import rating.AnimationEndListener;
import rating.StarCheckListener;

import com.dorbelio.msgar.R;

public class StarCheckView extends View {
    /**
     * Set through setOnAnimationEnd; this class only stores it.
     */
    public AnimationEndListener animationEndListener;
    public ValueAnimator checkAnimator;
    public boolean checked = false;

    /**
     * Bitmap decoded by setInitStarDrawable and kept so that later calls skip decoding.
     */
    public Bitmap initStarBitmap;
    public Bitmap starBitmap;
    /**
     * onDraw treats a null animator as no animation and draws that part of the star in its static
     * state.
     */
    public ValueAnimator shrinkAnimator, glowAnimator;
    public void setOnAnimationEnd(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;

    }

    public void setPosition(int position) {

    }

    public final Bitmap starOnBitmap;


    public final Paint bitmapPaint;
    public final Paint glowPaint;

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        starBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star);
        starOnBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star_on);

        bitmapPaint = new Paint();

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    /**
     * Centers the bitmap using integer division, so an odd size difference rounds toward zero.
     * Alpha above 255 is clamped because the check animator's overshoot can push it past full: a
     * value of 1.1 gives 280, which becomes 255.
     */
    public final void drawCenteredBitmap(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap == null || canvas == null) return;
        if (alpha > 255) alpha = 255;
        bitmapPaint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2, bitmapPaint);
    }

    public void setCheck(boolean value) {
        setCheckAnimated(value, false);
    }

    /**
     * Only value true with animated true starts the animation. Every other call cancels and drops
     * any running animators and redraws once in the new static state.
     */
    public final void setCheckAnimated(boolean value, boolean animated) {
        this.checked = value;
        if (value && animated) {
            // Runs from 0.4 to 1.0 with overshoot, so the filled star briefly grows past full
            // size, and its alpha past 255, before settling.
            checkAnimator = ValueAnimator.ofFloat(0.4f, 1.0f);
            checkAnimator.addUpdateListener(animation -> postInvalidate());
            checkAnimator.setDuration(1200);

            checkAnimator.addListener(new StarCheckListener(this, 0));

            checkAnimator.setInterpolator(new OvershootInterpolator(2));
            checkAnimator.start();

            // Has no update listener of its own; its frames are drawn when the check animator's
            // listener invalidates the view.
            shrinkAnimator = ValueAnimator.ofFloat(1f, 0.4f);
            shrinkAnimator.setDuration(400);

            shrinkAnimator.addListener(new StarCheckListener(this, 1));
            shrinkAnimator.setInterpolator(new OvershootInterpolator(2));
            shrinkAnimator.start();

            // Ends at 1.2, so the glow radius finishes beyond half the shorter side and the circle
            // is cut by the view edges.
            glowAnimator = ValueAnimator.ofFloat(0.4f, 1.2f);
            glowAnimator.setDuration(1200);
            glowAnimator.addListener(new StarCheckListener(this, 2));
            glowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            glowAnimator.start();


        } else {

            if (checkAnimator != null) {
                checkAnimator.cancel();
                checkAnimator = null;
            }
            if (shrinkAnimator != null) {
                shrinkAnimator.cancel();
                shrinkAnimator = null;
            }
            if (glowAnimator != null) {
                glowAnimator.cancel();
                glowAnimator = null;
            }
            postInvalidate();

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Skips drawing until layout has given the view a size.
        if (getWidth() <= 0 || getHeight() <= 0) return;

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        if (glowAnimator != null) {
            float value = (float) glowAnimator.getAnimatedValue();
            // Example: a 100 by 80 view gives maxR 40, so r grows from 16 to 48.
            float maxR = ((float) (getWidth() > getHeight() ? getHeight() : getWidth())) / 2f;
            float r = maxR * value;
            // the glow fades out while it grows
            glowPaint.setAlpha((int) (((1.2f - value) / 1.2f) * 255) * 2);
            // The alpha above is cast to int before doubling: value 0.6 gives 127 and then 254,
            // and value 1.2 gives 0. A new gradient is built on each frame because the radius
            // changes.
            glowPaint.setShader(new RadialGradient(centerX, centerY, r, new int[]{0x66FFDA21, 0x66FFDA21, 0xCCFFDA21}, null, Shader.TileMode.CLAMP));

            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, r, glowPaint);

        }

        int starAlpha = 255;
        boolean started = false;


        // While shrinking, the outline star is scaled about the center and faded by the same
        // factor, from full at 1.0 down to 0.4 (alpha 102). save and restore keep this scale from
        // reaching the filled star.
        if (shrinkAnimator != null) {
            float value = (float) shrinkAnimator.getAnimatedValue();
            starAlpha = (int) (255 * value);
            canvas.save();
            canvas.scale(value, value, centerX, centerY);
            started = true;
        }
        if (!checked || started)
            drawCenteredBitmap(canvas, starBitmap, starAlpha);

        if (started) canvas.restore();


        int checkAlpha = 255;


        // This scale is left on the canvas with no restore; nothing else is drawn after the filled
        // star.
        if (checkAnimator != null) {

            float value = (float) checkAnimator.getAnimatedValue();
            checkAlpha = (int) (255 * value);
            canvas.scale(value, value, centerX, centerY);

        }

        // During the animation the filled star is drawn over the shrinking outline, so both are
        // visible.
        if (checked)
            drawCenteredBitmap(canvas, starOnBitmap, checkAlpha);


    }

    /**
     * Decodes only when there is no usable cached bitmap, so after the first decode the drawable
     * argument is ignored until that bitmap is recycled. The cached bitmap then replaces the
     * outline star.
     */
    public synchronized void setInitStarDrawable(int drawable) {
        if (initStarBitmap == null || initStarBitmap.isRecycled())
            initStarBitmap = BitmapFactory.decodeResource(getContext().getResources(), drawable);

        starBitmap = initStarBitmap;
        postInvalidate();

    }
}
