/*
 * Maps a post-row click to an ActionType by a fixed code and reports it, with the holder's current
 * position, to the item listener. PostViewHolder wires codes 0 to 4 to the row and its four
 * buttons.
 */
package app.decor;

import android.view.View;

import listener.OnItemClickListener;
import action.ActionType;

public final class PostClickListener implements View.OnClickListener {
    public final int action;
    public final OnItemClickListener listener;
    public final PostViewHolder holder;

    public PostClickListener(OnItemClickListener onItemClickListener, PostViewHolder postViewHolder, int action) {
        this.action = action;
        this.listener = onItemClickListener;
        this.holder = postViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 uses getAdapterPosition and the rest use getBindingAdapterPosition. Code 4 and
        // any unlisted value fall to SHARE_FB.
        switch (action) {
            case 0:
                listener.onItemClick(holder.getAdapterPosition(), ActionType.SELECT);
                return;
            case 1:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.COPY);
                return;
            case 2:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE);
                return;
            case 3:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.DELETE);
                return;
            default:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE_FB);
                return;
        }
    }
}
