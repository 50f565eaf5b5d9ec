/*
 * Puts a category's name and message total into two text views and sends row clicks to a
 * RowClickHandler that is rebuilt on each bind. The holder keeps the listener it is given, but
 * bind does not pass it on to that handler.
 */
package app.decor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.FavMessageCategory;

import listener.OnItemClickListener;

/**
 * Shows one favourite-message category: its name and message total. Clicks go through
 * RowClickHandler with code 3.
 */
public final class FavCategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;
    public final View newCountsView;
    public final OnItemClickListener itemClickListener;

    public FavCategoryViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.titleView = view.findViewById(R.id.cat_title);
        this.countView = view.findViewById(R.id.cat_msg_count);
        this.newCountsView = view.findViewById(R.id.newCounts);
        this.itemClickListener = onItemClickListener;
    }

    public final void bind(FavMessageCategory favMessageCategory) {
        String name = favMessageCategory.getNAME();
        this.titleView.setText(name);
        // The total is turned into a String first, because TextView.setText(int) would read the
        // number as a string resource id rather than show it.
        String totalText = String.valueOf(favMessageCategory.getTotal());
        this.countView.setText(totalText);
        // A new handler is made on each bind so that it carries the category now shown. A recycled
        // holder replaces the click target left from its previous item.
        this.itemView.setOnClickListener(new handler.RowClickHandler(3, favMessageCategory, this));
    }
}
