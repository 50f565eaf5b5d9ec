/*
 * Chains guided help tips over the first visible row of the new-messages list. A kind 0 listener,
 * once its tip is dismissed, builds a tip on that row's edit button and attaches a kind 1 listener
 * to it. Dismissing that tip then shows a tip on the same row's draw button. Each new tip is
 * stored in the fragment's mGuideView before it is shown. Any failure is printed and no tip
 * appears.
 */
package app.messages

import android.view.View
import app.decor.MenuViewHolder
import com.dorbelio.msgar.R
import com.dorbelio.msgar.frg.NewMessagesFragment
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

internal class HelpTipClickListener(
    private val fragment: NewMessagesFragment,
    private val kind: Int
) : GuideListener {

    override fun onDismiss(view: View?) {
        when (kind) {
            0 -> {
                try {
                    // On an empty list this position is RecyclerView.NO_POSITION, so no holder is
                    // found and the cast throws into the catch.
                    val position = fragment.layoutManager.findFirstVisibleItemPosition()
                    val holder = fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(position) as MenuViewHolder
                    val icon = holder.editButton
                    val title = fragment.getString(R.string.help_title_edit)
                    val msg = fragment.getString(R.string.help_text_edit)
                    val context = fragment.requireContext()
                    val tip = GuideView.Builder(context).setTargetView(icon)
                        .setGravity(Gravity.center)
                        .setDismissType(DismissType.targetView)
                        .setPointerType(PointerType.arrow)
                    tip.setTitle(title)
                    if (msg != null) {
                        tip.setContentText(msg)
                    }
                    // clicking this tip shows the draw tip next
                    tip.setGuideListener(HelpTipClickListener(fragment, 1))
                    val guideView = tip.build()
                    // Overwrites whatever tip reference the fragment held before.
                    fragment.mGuideView = guideView
                    guideView.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    // The row is looked up again here because the list may have scrolled while the
                    // edit tip was showing.
                    val position = fragment.layoutManager.findFirstVisibleItemPosition()
                    val holder = fragment.binding!!.recyclerview.findViewHolderForAdapterPosition(position) as MenuViewHolder
                    val icon = holder.drawButton
                    val title = fragment.getString(R.string.help_title_draw)
                    val msg = fragment.getString(R.string.help_text_draw)
                    val context = fragment.context
                    val tip = GuideView.Builder(context).setTargetView(icon)
                        .setGravity(Gravity.center)
                        .setDismissType(DismissType.targetView)
                        .setPointerType(PointerType.arrow)
                    val density = context!!.resources.displayMetrics.density
                    tip.setTitle(title)
                    if (msg != null) {
                        tip.setContentText(msg)
                    }
                    // No guide listener is attached, so the chain of tips ends with this one.
                    val guideView = tip.build()
                    fragment.mGuideView = guideView
                    guideView.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
