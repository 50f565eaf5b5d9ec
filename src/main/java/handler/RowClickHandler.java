package handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import action.ActionType;
import app.decor.FavCategoryViewHolder;
import app.decor.PostWithLinkViewHolder;
import app.decor.SearchTrendViewHolder;
import listener.OnItemClickListener;

/**
 * Click handler of list rows; kind picks the row: 5 is a category of the categories grid, which
 * selects it at the row's current position; 3 a favourite-category row, 4 a post's like button and
 * 8 a trending-search row tell their holder's listener.
 */
public final class RowClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final RecyclerView.ViewHolder holder;

    public RowClickHandler(int kind, Object target, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((FavCategoryViewHolder) holder).itemClickListener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SELECT);
                break;
            case 4:
                ((PostWithLinkViewHolder) holder).itemClickListener.onItemClick(holder.getBindingAdapterPosition(), ActionType.FAV);
                break;
            case 5:
                ((OnItemClickListener) target).onItemClick(holder.getBindingAdapterPosition(), ActionType.SELECT);
                break;
            case 8:
                ((SearchTrendViewHolder) holder).itemClickListener.onItemClick(holder.getBindingAdapterPosition(), ActionType.SELECT);
                break;
        }
    }
}
