/*
 * Caches the chip's title view and reports a tap as SELECT at the row's position.
 */
package app.decor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbelio.msgar.R
import listener.OnItemClickListener
import action.ActionType

/** A sub-category chip (subcat_item); a tap selects it. */
class SubCategoryViewHolder(view: View, onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.subcat_title)

    init {
        // The position is read at tap time, so it is RecyclerView.NO_POSITION (-1) while the row
        // is being removed.
        view.setOnClickListener { onItemClickListener.onItemClick(bindingAdapterPosition, ActionType.SELECT) }
    }
}
