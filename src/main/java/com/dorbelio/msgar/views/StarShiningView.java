/*
 * Draws a shine bitmap at the upper right of a centered star, with the shine's bottom-left corner
 * on the diagonal rising from the view's center and kept inside the right and top edges.
 */
package com.dorbelio.msgar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorbelio.msgar.R;

public class StarShiningView extends View {

    public void setRtl(boolean value) {

    }

    public final Bitmap starBitmap;
    public final Bitmap shiningBitmap;

    public final Paint paint;

    public StarShiningView(Context context, AttributeSet attrs) {
        super(context, attrs);

        starBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_star);
        shiningBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.lib_rate_shining_right);

        paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() <= 0 || getHeight() <= 0) return;

        // The star bitmap supplies only its size here; the starting point is its upper-right
        // corner, measured from the view center.
        float deltaX = starBitmap.getWidth()/2f;
        float deltaY = starBitmap.getHeight()/2f;

        float x = getWidth()/2f + deltaX;
        float y = getHeight()/2f - deltaY;

        // y marks the shine's bottom, so the right-edge check adds the shine's width and the
        // top-edge check subtracts its height.
        if (x + shiningBitmap.getWidth() > getWidth()) {
            x = getWidth() - shiningBitmap.getWidth();
        }
        if (y - shiningBitmap.getHeight() < 0) {
            y = shiningBitmap.getHeight();
        }

        // keep the shining on the diagonal through the view's center
        if ((x - getWidth()/2f) > (getHeight()/2f - y)) {
            // Whichever offset from the center is larger is reduced to match the smaller one.
            x = getWidth()/2f + getHeight()/2f - y;
        } else {
            y = getHeight()/2f - (x - getWidth()/2f);
        }
        // Example: a 200 by 100 view with a 40 by 40 star and a 30 by 30 shine gives x 120 and y
        // 30. No clamp applies, both offsets are 20, and the shine is drawn with its top at 0.
        canvas.drawBitmap(shiningBitmap, x, y - shiningBitmap.getHeight(), paint);

    }

}
