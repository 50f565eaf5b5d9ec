package app.decor;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

import p3.b0_2;

/**
 * Image-load callbacks shared by both post holder types. The mode decides which holder type the
 * failure path casts to.
 */
public final class ImageRequestListener implements c4.f_2 {
    // 0 for PostViewHolder, anything else for PostWithLinkViewHolder
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageRequestListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final void onResourceLoaded(Drawable drawable, Object model, d4.h_2 target, n3.a_2 dataSource, boolean isFirstResource) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                target.e(drawable, new e4.a_2(isFirstResource));
                return;
            default:
                target.e(drawable, new e4.a_2(isFirstResource));
                return;
        }
    }

    @Override
    public final boolean d(Object resource, Object model, d4.h_2 target, n3.a_2 dataSource, boolean isFirstResource) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                return true;
            default:
                onResourceLoaded((Drawable) resource, model, target, dataSource, isFirstResource);
                return true;
        }
    }

    @Override
    public final void j(b0_2 error, d4.h_2 target) {
        int mode = this.mode;
        RecyclerView.ViewHolder holder = this.holder;
        switch (mode) {
            case 0:
                ((FrameLayout) ((PostViewHolder) holder).itemView.findViewById(R.id.img_panel)).setVisibility(8);
                return;
            default:
                ((FrameLayout) ((PostWithLinkViewHolder) holder).itemView.findViewById(R.id.img_panel)).setVisibility(8);
                return;
        }
    }
}
