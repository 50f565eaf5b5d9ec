package app.home

import android.view.View
import app.guide.HelpTipView
import app.tips.IndexedTipListener
import app.ui.HelpTipListener
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.hld.StatusMessageHolder

/**
 * Runs when a help tip in the messages screen is dismissed.
 * kind picks what comes next:
 * 0, 1 and 3 = hand over to the fragment
 * 2 = tip for the link button of the first visible message
 * 4 = tip for the font size button
 * any other value = tip for the sub category list
 */
class MessagesHelpTips(private val fragment: MessagesFragment, private val kind: Int) :
    HelpTipListener {

    override fun onTargetClick() {
        when (kind) {
            0 -> fragment.apply {
                onFirstTipClosed()
            }
            1 -> fragment.apply {
                onSecondTipClosed()
            }
            2 -> {
                fragment.apply {

                    // If the item at firstPosition is not a StatusMessageHolder, or any lookup
                    // throws, the link tip is skipped and onLinkTipClosed continues the chain.
                    try {
                        val firstPosition = layoutManager.J0()

                        val li = binding.g.F(firstPosition) as StatusMessageHolder

                        // With no attached activity, nothing is shown and onLinkTipClosed is not
                        // called, so the chain stops here.
                        if (activity != null) {
                            val ctx = requireContext()
                            val title = getString(R.string.btn_link)
                            val text = getString(R.string.btn_link_desk)
                            val tip = HelpTipView(ctx, li.linkButton)
                            tip.alignment = 1
                            tip.dismissMode = 2
                            tip.pointerStyle = 1
                            tip.setTitle(title)
                            tip.setContentText(text)
                            // Kind 3 means dismissing this tip calls onLinkTipClosed.
                            tip.listener = MessagesHelpTips(this, 3)
                            helpTipView = tip
                            tip.show()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        onLinkTipClosed()
                    }
                }
            }
            3 -> {
                fragment.apply {

                    onLinkTipClosed()

                }
            }
            4 -> {
                fragment.apply {
                    // Unlike kind 2, a failure here is swallowed with no fallback call, so the
                    // chain ends silently.
                    try {
                        if (activity != null) {
                            val ctx = requireContext()
                            val title = getString(R.string.help_title_font_size)
                            val text = getString(R.string.help_text_font_size)
                            val target = binding.a.findViewById<View>(R.id.messages_font_size2)
                            val tip = HelpTipView(ctx, target)
                            tip.alignment = 1
                            tip.dismissMode = 2
                            tip.pointerStyle = 1
                            tip.setTitle(title)
                            tip.setContentText(text)
                            // Kind 5 falls into the else branch, so dismissing this tip leads to
                            // the sub category tip.
                            tip.listener = MessagesHelpTips(this, 5)
                            helpTipView = tip
                            tip.show()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            else -> fragment.apply {

                try {
                    // With an empty sub category list, no tip is shown and nothing further runs.
                    if (subCatAdapter.itemCount != 0) {
                        // first, set header to expanded
                        binding.c.setExpanded(true)
                        val ctx = context
                        val title = getString(R.string.help_title_sub)
                        val text = getString(R.string.help_text_sub)
                        val tip = HelpTipView(ctx, binding.h)
                        tip.alignment = 1
                        tip.dismissMode = 2
                        tip.pointerStyle = 1
                        tip.setTitle(title)
                        tip.setContentText(text)
                        // IndexedTipListener(11) handles the next dismissal, so the chain leaves
                        // MessagesHelpTips after this tip.
                        tip.listener = IndexedTipListener(11)
                        helpTipView = tip
                        tip.show()
                    }
                } catch (e: Exception) {
                    // On failure, the chain falls back to onSecondTipClosed.
                    e.printStackTrace()
                    onSecondTipClosed()
                }
            }
        }
    }

}
