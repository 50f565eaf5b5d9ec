/*
 * Each button of a message row is wired to MenuClickListener with a fixed code: row 0, copy 1,
 * share 2, WhatsApp 3, edit 4, draw 5, link 7. Favourite and bookmark instead get a
 * StatusActionClickListener that carries the bound message. That listener is rebuilt on each bind,
 * so a recycled row never acts on its old message. bind sets the text, size and highlight, then
 * calls update to refresh both toggles.
 */
package app.decor

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.utils.AppPrefs
import listener.OnItemClickListener
import types.ListType

/**
 * A message row (message_item3, message_item4 in search): the text in the chosen font size and
 * its action buttons; favourite and bookmark show their state as selected.
 */
class MenuViewHolder(view: View, val onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.msg_text)
    val editButton: View = view.findViewById(R.id.msg_edit)
    val drawButton: View = view.findViewById(R.id.msg_draw)
    val linkButton: View = view.findViewById(R.id.msg_link)
    val favoriteView: View = view.findViewById(R.id.msg_favorite)
    val bookmarkView: View = view.findViewById(R.id.msg_bookmark)

    /**
     * Set once rather than per bind, because these listeners carry only the holder and a code,
     * nothing from the bound message.
     */
    init {
        view.setOnClickListener(MenuClickListener(onItemClickListener, this, 0))
        view.findViewById<View>(R.id.msg_copy).setOnClickListener(MenuClickListener(onItemClickListener, this, 1))
        view.findViewById<View>(R.id.msg_share).setOnClickListener(MenuClickListener(onItemClickListener, this, 2))
        view.findViewById<View>(R.id.msg_share_wa).setOnClickListener(MenuClickListener(onItemClickListener, this, 3))
        editButton.setOnClickListener(MenuClickListener(onItemClickListener, this, 4))
        drawButton.setOnClickListener(MenuClickListener(onItemClickListener, this, 5))
        linkButton.setOnClickListener(MenuClickListener(onItemClickListener, this, 7))
    }

    fun bind(detail: StatusMessageDetail, listType: ListType) {
        textView.text = detail.text
        // The font size is read from AppPrefs on every bind, so a changed size reaches rows as
        // they rebind.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getFontSize(itemView.context))
        linkButton.visibility = if (listType == ListType.CAT) View.GONE else View.VISIBLE
        // A row that "go to bookmark" scrolled to is shown highlighted once.
        itemView.isActivated = detail.ScaleMessage
        detail.ScaleMessage = false
        update(detail)
    }

    /**
     * Can be called without bind to refresh the toggles after a favourite or bookmark change,
     * leaving the text as it is.
     */
    fun update(detail: StatusMessageDetail) {
        updateLikeIcon(detail)
        updateDetail(detail)
    }

    /**
     * Also refreshes the bookmark toggle through updateDetail, so this call alone updates both
     * toggles.
     */
    fun updateLikeIcon(detail: StatusMessageDetail) {
        favoriteView.isSelected = detail.isFavorite
        favoriteView.setOnClickListener(StatusActionClickListener(detail, this, 1))
        updateDetail(detail)
    }

    fun updateDetail(detail: StatusMessageDetail) {
        bookmarkView.isSelected = detail.isBookmarked
        // StatusActionClickListener gets code 0 for bookmark; the favourite button gets 1.
        bookmarkView.setOnClickListener(StatusActionClickListener(detail, this, 0))
    }
}
