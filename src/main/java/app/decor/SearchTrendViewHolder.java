/*
 * Shows one search-trend title and sends row clicks to a RowClickHandler built on each bind.
 */
package app.decor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.SearchTrendModel;

import listener.OnItemClickListener;

public final class SearchTrendViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final OnItemClickListener itemClickListener;

    public SearchTrendViewHolder(View view, OnItemClickListener onItemClickListener) {
        super(view);
        this.titleView = view.findViewById(R.id.search_trend_text);
        this.itemClickListener = onItemClickListener;
    }

    public final void bind(SearchTrendModel searchTrendModel) {
        String title = searchTrendModel.getTitle();
        this.titleView.setText(title);

        // Only code 8 and this holder are passed, with a null model, so the handler gets no item
        // data from this call.
        this.itemView.setOnClickListener(new handler.RowClickHandler(8, null, this));
    }
}
