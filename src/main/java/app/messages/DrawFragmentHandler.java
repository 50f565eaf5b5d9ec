package app.messages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.DrawStyle;
import com.dorbelio.msgar.frg.BaseFragment;
import com.dorbelio.msgar.frg.DrawFragment;

import rb.AdConfig;
import sb.DrawBinding;
import java.io.File;
import java.util.UUID;

/**
 * One-argument callback whose behaviour depends on kind. Kinds 0 and 1 take a Bitmap and route it
 * to handleBitmap. Kind 2 applies a DrawStyle to the fragment's text view. Any other kind handles
 * a back callback by calling the fragment's handleExit. handleBitmap switches on the same kind, so
 * kind 0 writes the bitmap to the gallery and kind 1 shares it. Every path returns the shared unit
 * value.
 */
public final class DrawFragmentHandler extends sc.j_2 implements rc.l_2 {
    /**
     * Fixed at construction. invoke casts its argument to the type this value expects, so an
     * argument of the wrong type throws ClassCastException.
     */
    public final int kind;
    public final DrawFragment fragment;

    public DrawFragmentHandler(DrawFragment c, int i) {
        super(1);
        this.kind = i;
        this.fragment = c;
    }

    public final void handleBitmap(final Bitmap bitmap) {
        switch (kind) {
            // Save path: caches the bitmap, copies it to the gallery under a random UUID name, and
            // then shows an ad with DrawFragmentCallbacks(fragment, 3) if the fragment still has
            // an activity.
            case 0: {
                z8.k_2.j(bitmap);
                DrawFragment fragment = this.fragment;
                File file = DrawFragment.saveBitmapToCache(fragment, bitmap);
                // When the cache step returns null, nothing is saved and no toast is shown.
                if (file != null) {
                    Uri.fromFile(file);
                    try {
                        Context context = fragment.X();
                        String string = UUID.randomUUID().toString();
                        z8.k_2.k(string, "toString(...)");
                        DrawFragment.saveImageToGallery(context, file, string);
                        l1.d0_2 activity = fragment.m();
                        if (activity != null) {
                            AdConfig.show(activity, new DrawFragmentCallbacks(fragment, 3));
                        }
                    } catch (Exception e) {
                        BaseFragment.showToastMessage(fragment, R.string.toast_failed);
                    }
                }
                return;
            }
            // Share path, taken for every kind except 0; invoke sends only kind 1 here.
            default: {
                z8.k_2.j(bitmap);
                DrawFragment fragment = this.fragment;
                Uri uri = null;
                File imageFile = DrawFragment.saveBitmapToCache(fragment, bitmap);
                if (imageFile != null) {
                    try {
                        uri = FileProvider.c(fragment.X(), imageFile);
                    } catch (IllegalArgumentException e) {
                        imageFile.toString();
                        e.printStackTrace();
                    }
                }
                if (uri != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The read grant lets the receiving app open the content uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    fragment.e0(Intent.createChooser(intent, fragment.t(R.string.btn_share)));
                }
            }
        }
    }

    @Override // rc.l_2
    public final Object invoke(Object result) {
        fc.n_2 unit = fc.n_2.a;
        switch (kind) {
            case 0: {
                handleBitmap((Bitmap) result);
                return unit;
            }
            case 1: {
                handleBitmap((Bitmap) result);
                return unit;
            }
            case 2: {
                DrawStyle drawStyle = (DrawStyle) result;
                DrawFragment fragment = this.fragment;
                DrawBinding drawBinding = fragment.binding;
                z8.k_2.j(drawBinding);
                TextView textView = drawBinding.textView;
                // Copies each DrawStyle property onto the text view before the style is stored as
                // currentStyle.
                textView.setTextAlignment(drawStyle.getAlignment());
                textView.setText(drawStyle.getText());
                textView.setTypeface(drawStyle.getTextFont());
                textView.setTextColor(drawStyle.getTextColor());
                textView.setBackgroundColor(drawStyle.getBackgroundColor());
                textView.setTextSize(2, drawStyle.getTextSize());
                fragment.currentStyle = drawStyle;
                DrawBinding drawBinding2 = fragment.binding;
                z8.k_2.j(drawBinding2);
                // The undo and redo menu items are enabled only when their editor stack is
                // nonempty; for example, an empty redoStack disables redo.
                drawBinding2.toolbar.getMenu().findItem(R.id.action_redo).setEnabled(!fragment.getEditor().redoStack.isEmpty());
                DrawBinding drawBinding3 = fragment.binding;
                z8.k_2.j(drawBinding3);
                drawBinding3.toolbar.getMenu().findItem(R.id.action_undo).setEnabled(!fragment.getEditor().undoStack.isEmpty());
                return unit;
            }
            default: {
                // For any other kind, the argument must be a d.r_2, and the fragment's exit
                // handling runs.
                z8.k_2.l((d.r_2) result, "$this$addCallback");
                int i = DrawFragment.DEFAULT_FLAG;
                this.fragment.handleExit();
                return unit;
            }
        }
    }
}
