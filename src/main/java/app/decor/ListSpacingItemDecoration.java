/*
 * Gives each list row fixed left and right insets and vertical spacing. The first adapter position
 * gets a larger top gap than the others.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int rightSpacing;
    public final int verticalSpacing;
    public final int leftSpacing;

    public ListSpacingItemDecoration(int verticalSpacing, int rightSpacing, int leftSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.rightSpacing = rightSpacing;
        this.leftSpacing = leftSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // A row with no holder gets -1 here, so it falls into the half-spacing branch.
        int absoluteAdapterPosition = viewHolder != null ? viewHolder.getAbsoluteAdapterPosition() : -1;
        int spacing = this.verticalSpacing;
        // The first item gets the full top spacing, the others half of it
        if (absoluteAdapterPosition == 0) {
            rect.top = spacing;
        } else {
            rect.top = spacing / 2;
        }
        // With verticalSpacing 16, row 0 gets top 16 and bottom 16, and later rows get top 8.
        // Adjacent rows are then 16 + 8 = 24 apart. With an odd value such as 15, integer division
        // gives a top of 7.
        rect.bottom = spacing;
        rect.left = this.leftSpacing;
        rect.right = this.rightSpacing;
    }
}
