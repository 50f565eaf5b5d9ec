/*
 * Binds one message-category row: its title, its total count, and a new-message badge that hides
 * at zero, caps its text at "99+" and replays a scale animation on every bind with new items. The
 * click handler is attached once in init and holds this holder, so rebinding the recycled holder
 * never adds listeners.
 */
package app.decor

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageCategory

import handler.RowClickHandler
import listener.OnItemClickListener

class MessageCategoryViewHolder(
    view: View,
    onItemClickListener: OnItemClickListener
) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView = view.findViewById(R.id.cat_title)
    private val messageCountView: TextView = view.findViewById(R.id.cat_msg_count)
    private val newCountView: TextView = view.findViewById(R.id.cate_newCounts)
    private val indicatorView: View = view.findViewById(R.id.newCounts)

    init {
        view.setOnClickListener(
            RowClickHandler(5, onItemClickListener, this)
        )
    }

    fun bind(category: StatusMessageCategory) {
        titleView.text = category.name
        // Every count gets a "+" suffix, so 7 shows "7+"; the branch below may overwrite it.
        newCountView.text = category.newCount.toString() + "+"
        if (category.newCount == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift
            // between zero and non-zero.
            indicatorView.visibility = View.INVISIBLE
            newCountView.visibility = View.INVISIBLE
        } else {
            // For example, 150 shows "99+" instead of "150+"; 99 already reads "99+".
            if (category.newCount >= 100) newCountView.text = "99+"
            indicatorView.visibility = View.VISIBLE
            newCountView.visibility = View.VISIBLE
            (AnimatorInflater.loadAnimator(
                itemView.context, R.animator.scale
            ) as AnimatorSet).apply {
                // A new animator is inflated on each bind, so a rebind restarts the effect on the
                // badge.
                setTarget(newCountView)
                start()
            }
        }
        messageCountView.text = category.count.toString()
    }
}
