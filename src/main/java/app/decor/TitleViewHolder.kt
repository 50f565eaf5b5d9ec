/*
 * Only caches the title text view for the adapter to fill; no click is wired here even though a
 * listener is stored.
 */
package app.decor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbelio.msgar.R
import listener.OnItemClickListener

/** A section title row (title_item). */
class TitleViewHolder(view: View, val onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title_text)
}
