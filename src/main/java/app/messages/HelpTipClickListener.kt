package app.messages

import app.guide.TipView
import app.guide.listener.TapTargetListener
import com.dorbelio.msgar.R
import com.dorbelio.msgar.frg.NewMessagesFragment
import com.dorbelio.msgar.hld.StatusMessageHolder

internal class HelpTipClickListener(
    private val fragment: NewMessagesFragment,
    private val kind: Int
) : TapTargetListener {

    override fun onTargetClick() {
        val b = fragment
        // Kind 0 anchors the edit tip and chains to kind 1. Any other kind anchors the draw tip
        // and sets no listener, so the sequence ends there.
        when (kind) {
            0 -> {
                try {
                    val position = fragment.layoutManager.findFirstVisibleItemPosition()
                    // If no holder is bound at that position, or it is another type, the cast
                    // throws and no tip is shown.
                    val holder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position) as StatusMessageHolder
                    val icon = holder.editIcon
                    val title = b.getString(R.string.help_title_edit)
                    val msg = b.getString(R.string.help_text_edit)
                    val context = b.requireContext()
                    val tip = TipView(context, icon)
                    tip.primaryFlag = 1
                    tip.secondaryFlag = 2
                    tip.tertiaryFlag = 1
                    val density = context.resources.displayMetrics.density
                    tip.setTitle(title)
                    if (msg != null) {
                        tip.setContentText(msg)
                    }
                    // clicking this tip shows the draw tip next
                    tip.tapTargetListener = HelpTipClickListener(b, 1)
                    // Replaces the fragment's reference with the tip about to show.
                    b.guideView = tip
                    tip.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val position = fragment.layoutManager.findFirstVisibleItemPosition()
                    val holder = fragment.binding.recyclerView.findViewHolderForAdapterPosition(position) as StatusMessageHolder
                    val icon = holder.drawIcon
                    val title = b.getString(R.string.help_title_draw)
                    val msg = b.getString(R.string.help_text_draw)
                    val context = b.context
                    val tip = TipView(context, icon)
                    tip.primaryFlag = 1
                    tip.secondaryFlag = 2
                    tip.tertiaryFlag = 1
                    // Throws when the fragment has no context; the catch below then skips the tip.
                    val density = context!!.resources.displayMetrics.density
                    tip.setTitle(title)
                    if (msg != null) {
                        tip.setContentText(msg)
                    }
                    b.guideView = tip
                    tip.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
