/*
 * Turns a click on one menu-row control into an ActionType and passes it, with the row's position,
 * to the shared item listener. The action code is fixed at construction.
 */
package app.decor;

import android.view.View;

import listener.OnItemClickListener;
import action.ActionType;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final OnItemClickListener listener;
    public final MenuViewHolder holder;

    public MenuClickListener(OnItemClickListener onItemClickListener, MenuViewHolder menuViewHolder, int action) {
        this.action = action;
        this.listener = onItemClickListener;
        this.holder = menuViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, not at construction, so it follows item moves. While
        // the holder is being removed it can be RecyclerView.NO_POSITION.
        switch (action) {
            case 0:
                // Code 0 alone uses getAdapterPosition. Every other code uses
                // getBindingAdapterPosition.
                listener.onItemClick(holder.getAdapterPosition(), ActionType.SELECT);
                return;
            case 1:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.COPY);
                return;
            case 2:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE);
                return;
            case 3:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHARE_WA);
                return;
            case 4:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.EDIT);
                return;
            case 5:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.DRAW);
                return;
            case 6:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.LINK);
                return;
            // Code 7 and any unlisted code all map to SHOW_CAT.
            default:
                listener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SHOW_CAT);
                return;
        }
    }
}
