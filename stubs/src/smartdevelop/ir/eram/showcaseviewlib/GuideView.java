// Small working replacement of the showcase/guide-view library (JitPack only, not served here):
// a dimmed overlay over the activity's window with a title and a text placed below or above the
// target view; a tap dismisses it (with DismissType.targetView only a tap on the target) and
// tells the listener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final LinearLayout message;
    private boolean showing;

    private GuideView(Context context, View target, String title, String text, int titleSize, int textSize,
                      DismissType dismissType, GuideListener listener) {
        super(context);
        this.target = target;
        this.dismissType = dismissType;
        this.listener = listener;
        // Only a flat dim layer is drawn here; unlike the library, nothing cuts out or highlights
        // the target and no pointer is shown.
        setBackgroundColor(0xB3000000);
        message = new LinearLayout(context);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(titleSize);
        message.addView(titleView);
        if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(0xFF424242);
            textView.setTextSize(textSize);
            message.addView(textView);
        }
        addView(message, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect r = targetRect();
        int w = message.getMeasuredWidth(), h = message.getMeasuredHeight();
        int x = Math.max(0, Math.min(r.centerX() - w / 2, getWidth() - w));
        int y = r.bottom + h < getHeight() ? r.bottom : Math.max(0, r.top - h);
        message.layout(x, y, x + w, y + h);
    }

    private Rect targetRect() {
        Rect r = new Rect();
        if (target != null) {
            int[] at = new int[2];
            target.getLocationInWindow(at);
            r.set(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight());
        }
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        // Only targetView is told apart in this stub; outside, selfView and the other dismiss
        // types all dismiss on any tap, where the library limits each to its own area.
        if (dismissType == DismissType.targetView && !targetRect().contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        dismiss();
        return true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
        showing = true;
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        showing = false;
        if (listener != null) listener.onDismiss(target);
    }

    public static class Builder {
        private final Context context;
        private View target;
        private String title;
        private String text;
        private int titleSize = 18;
        private int textSize = 14;
        private DismissType dismissType = DismissType.anywhere;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View view) { target = view; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String text) { this.text = text; return this; }
        public Builder setTitleTextSize(int size) { titleSize = size; return this; }
        public Builder setContentTextSize(int size) { textSize = size; return this; }
        /**
         * Gravity and pointer type are ignored in this stub, where the library uses them to place
         * the message and draw the pointer.
         */
        public Builder setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity gravity) { return this; }
        public Builder setDismissType(DismissType type) { dismissType = type; return this; }
        public Builder setPointerType(PointerType type) { return this; }
        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }

        public GuideView build() {
            return new GuideView(context, target, title, text, titleSize, textSize, dismissType, listener);
        }
    }
}
