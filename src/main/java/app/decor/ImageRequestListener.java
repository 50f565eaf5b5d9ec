/*
 * Glide request listener for post images, shared by both post holders. The mode field picks which
 * holder class `holder` is cast to when a load fails. On success, the listener hands the drawable
 * to the target itself. On failure, it hides the post's image panel.
 */
package app.decor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageRequestListener implements RequestListener<Drawable> {
    // 0 for PostViewHolder, anything else for PostWithLinkViewHolder
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageRequestListener(RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    /**
     * Both branches do the same thing. They give the drawable straight to the target with a null
     * transition, so the image appears without an animation.
     */
    public final void onResourceLoaded(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                target.onResourceReady(drawable, null);
                return;
            default:
                target.onResourceReady(drawable, null);
                return;
        }
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                onResourceLoaded(resource, model, target, dataSource, isFirstResource);
                return true;
            default:
                onResourceLoaded(resource, model, target, dataSource, isFirstResource);
                return true;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (mode) {
            case 0:
                ((FrameLayout) ((PostViewHolder) holder).itemView.findViewById(R.id.img_panel)).setVisibility(View.GONE);
                return false;
            default:
                ((FrameLayout) ((PostWithLinkViewHolder) holder).itemView.findViewById(R.id.img_panel)).setVisibility(View.GONE);
                return false;
        }
    }
}
