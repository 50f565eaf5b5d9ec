/*
 * Maps each control of a link-style post row to an ActionType and reports it, with the holder's
 * binding-adapter position read at click time. PostWithLinkViewHolder attaches codes 0 to 7 in its
 * constructor: row, copy, more, link, share, share_wa, edit and bg.
 */
package app.decor;

import android.view.View;

import listener.OnItemClickListener;
import action.ActionType;

public final class PostLinkClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final PostWithLinkViewHolder holder;
    public final int action;

    public PostLinkClickListener(OnItemClickListener onItemClickListener, PostWithLinkViewHolder postWithLinkViewHolder, int action) {
        this.listener = onItemClickListener;
        this.holder = postWithLinkViewHolder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The more button sends code 2, which becomes OPTIONS. Code 7 (bg) and any unlisted value
        // fall through to DRAW.
        switch (action) {
            case 0:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SELECT);
                return;
            case 1:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.COPY);
                return;
            case 2:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.OPTIONS);
                return;
            case 3:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.LINK);
                return;
            case 4:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE);
                return;
            case 5:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE_WA);
                return;
            case 6:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.EDIT);
                return;
            default:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.DRAW);
                return;
        }
    }
}
