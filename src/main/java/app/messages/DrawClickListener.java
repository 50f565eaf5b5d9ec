/*
 * Shared click handler for the drawing screen's buttons, with the branch chosen by the action
 * index given at construction. The save and share branches follow the same path: check storage
 * permission, and if that does not stop them, render the fragment's text view to a bitmap. The
 * bitmap is then handed to a view model's bitmapState through its i method. Both branches reach
 * the text view through the fragment's binding, which they expect to be set while the listener is
 * active.
 */
package app.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.viewmodel.ShareImageViewModel;
import app.viewmodel.SaveImageViewModel;
import bindings.DrawFragmentBinding;
import com.dorbelio.msgar.data.ViewScreenshotUtils;
import com.dorbelio.msgar.frg.DrawFragment;
import intrinsics.Intrinsics;

/**
 * Handles three buttons: action 0 renders the text view into SaveImageViewModel, 1 into
 * ShareImageViewModel, and anything else calls handleExit.
 */
public final class DrawClickListener implements View.OnClickListener {
    public final int action;
    public final DrawFragment fragment;

    public DrawClickListener(DrawFragment drawFragment, int i) {
        this.action = i;
        this.fragment = drawFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DrawFragment drawFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(drawFragment, "this$0");
                // The permission request fires only below API 29 and only when storage permission
                // is missing. On API 29 and above the check is skipped, so the bitmap is always
                // rendered. For example, API 28 without permission requests it, while API 30
                // without permission renders.
                if (!drawFragment.hasStoragePermission() && Build.VERSION.SDK_INT < 29) {
                    // This click ends after the request, and nothing in this branch retries the
                    // save once permission arrives.
                    drawFragment.imagePickerLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    // The save branch reads textViewModel and the share branch reads
                    // colorViewModel. Each getValue result is cast to the view-model type that
                    // branch writes to.
                    SaveImageViewModel saveImageViewModel = (SaveImageViewModel) drawFragment.textViewModel.getValue();
                    DrawFragmentBinding drawFragmentBinding = drawFragment.binding;
                    Intrinsics.j(drawFragmentBinding);
                    TextView textView = drawFragmentBinding.textView;
                    Intrinsics.k(textView, "textView");
                    Context context = drawFragment.X();
                    try {
                        Bitmap bitmap = ViewScreenshotUtils.createBitmapFromView(textView, 0, 0, context);
                        Intrinsics.k(bitmap, "createBitmapFromView(...)");
                        saveImageViewModel.bitmapState.i(bitmap);
                    } catch (Exception | OutOfMemoryError e) {
                        System.gc();
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                int i3 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(drawFragment, "this$0");
                // Same permission rule as action 0, applied before rendering for ShareImageViewModel.
                if (!drawFragment.hasStoragePermission() && Build.VERSION.SDK_INT < 29) {
                    drawFragment.imagePickerLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    // Mirrors the save branch step for step; only the target view model differs,
                    // so a change to one branch usually belongs in both.
                    ShareImageViewModel shareImageViewModel = (ShareImageViewModel) drawFragment.colorViewModel.getValue();
                    DrawFragmentBinding drawFragmentBinding2 = drawFragment.binding;
                    Intrinsics.j(drawFragmentBinding2);
                    TextView textView2 = drawFragmentBinding2.textView;
                    Intrinsics.k(textView2, "textView");
                    Context context2 = drawFragment.X();
                    try {
                        Bitmap bitmap2 = ViewScreenshotUtils.createBitmapFromView(textView2, 0, 0, context2);
                        Intrinsics.k(bitmap2, "createBitmapFromView(...)");
                        shareImageViewModel.bitmapState.i(bitmap2);
                    } catch (Exception | OutOfMemoryError e) {
                        System.gc();
                        e.printStackTrace();
                    }
                }
                break;
            default:
                int i4 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(drawFragment, "this$0");
                drawFragment.handleExit();
                break;
        }
    }
}
