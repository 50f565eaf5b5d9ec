/*
 * Handles taps on a menu row's bookmark or favorite control. It plays a scale animation on the
 * matching view only while the message isn't yet marked, then passes the holder's adapter position
 * with BOOKMARK or FAV to the holder's listener. The message's flags are read but never changed
 * here.
 */
package app.decor

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View

import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail

import action.ActionType

class StatusActionClickListener(
    private val message: StatusMessageDetail,
    private val holder: MenuViewHolder,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action types 0 and 2 toggle the bookmark, all others toggle the favorite
        when (actionType) {
            0, 2 -> {
                // No animation when the message is already bookmarked; the tap is still reported
                // below.
                if (!message.isBookmarked) {
                    (AnimatorInflater.loadAnimator(
                        holder.itemView.context, R.animator.scale_add3
                    ) as AnimatorSet).apply {
                        setTarget(holder.bookmarkView)
                        start()
                    }
                }
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound to an adapter.
                holder.onItemClickListener.onItemClick(
                    holder.bindingAdapterPosition,
                    ActionType.BOOKMARK
                )
            }
            else -> {
                // Same rule as the bookmark branch: animate only when the message is not yet a
                // favorite.
                if (!message.isFavorite) {
                    (AnimatorInflater.loadAnimator(
                        holder.itemView.context, R.animator.scale_add3
                    ) as AnimatorSet).apply {
                        setTarget(holder.favoriteView)
                        start()
                    }
                }
                holder.onItemClickListener.onItemClick(
                    holder.bindingAdapterPosition,
                    ActionType.FAV
                )
            }
        }
    }
}
