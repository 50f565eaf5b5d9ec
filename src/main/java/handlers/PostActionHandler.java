package handlers;

import android.view.View;

import app.decor.CategoryViewHolder;
import app.decor.PostWithLinkViewHolder;
import app.decor.SearchTrendViewHolder;
import listener.OnItemClickListener;
import model.ActionType;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row clicks of the list holders, reported to the screen's item-click listener with the row's
 * position: 3 a favourite-category row, 4 a post's like button, 5 a category card (its listener
 * is passed in), 8 a trending-search row.
 */
public final class PostActionHandler implements View.OnClickListener {
    private final int code;
    private final Object item;
    private final RecyclerView.ViewHolder holder;

    public PostActionHandler(int code, Object item, RecyclerView.ViewHolder holder) {
        this.code = code;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        switch (code) {
            case 3:
                ((CategoryViewHolder) holder).itemClickListener.onItemClick(position, ActionType.SELECT);
                return;
            case 4:
                ((PostWithLinkViewHolder) holder).itemClickListener.onItemClick(position, ActionType.FAV);
                return;
            case 5:
                ((OnItemClickListener) item).onItemClick(position, ActionType.SELECT);
                return;
            default:
                ((SearchTrendViewHolder) holder).itemClickListener.onItemClick(position, ActionType.SELECT);
        }
    }
}
