package handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import action.ActionType;
import listener.OnItemClickListener;

/**
 * Click handler of list rows; kind picks the row: 5 is a category of the categories grid, which
 * selects it at the row's current position.
 */
public final class PostActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final RecyclerView.ViewHolder holder;

    public PostActionHandler(int kind, Object target, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((OnItemClickListener) target).onItemClick(holder.getBindingAdapterPosition(), ActionType.SELECT);
                break;
        }
    }
}
