package app.home

import android.view.View
import app.decor.MenuViewHolder
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.MessagesFragment

/**
 * Runs when a help tip in the messages screen is dismissed.
 * kind picks what comes next:
 * 0, 1 and 3 = hand over to the fragment
 * 2 = tip for the link button of the first visible message
 * 4 = tip for the font size button
 * any other value = tip for the sub category list
 */
class MessagesHelpTips(private val fragment: MessagesFragment, private val kind: Int) :
    GuideListener {

    override fun onDismiss(view: View?) {
        when (kind) {
            0 -> fragment.apply {
                showDrawHelp()
            }
            1 -> fragment.apply {
                showAddBookmarkHelp()
            }
            2 -> {
                fragment.apply {

                    // If the item at firstPosition is not a StatusMessageHolder, or any lookup
                    // throws, the link tip is skipped and showBookmarkHelp continues the chain.
                    try {
                        val firstPosition = layoutManager.findFirstVisibleItemPosition()

                        val holder = binding!!.recyclerview.findViewHolderForAdapterPosition(firstPosition) as MenuViewHolder

                        // With no attached activity, nothing is shown and showBookmarkHelp is not
                        // called, so the chain stops here.
                        if (activity != null) {
                            val ctx = requireContext()
                            val title = getString(R.string.btn_link)
                            val text = getString(R.string.btn_link_desk)
                            // Kind 3 means dismissing this tip calls showBookmarkHelp.
                            val tip = GuideView.Builder(ctx).setTargetView(holder.linkButton)
                                .setGravity(Gravity.center)
                                .setDismissType(DismissType.targetView)
                                .setPointerType(PointerType.arrow)
                                .setTitle(title)
                                .setContentText(text)
                                .setGuideListener(MessagesHelpTips(this, 3)).build()
                            guideView = tip
                            tip.show()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showBookmarkHelp()
                    }
                }
            }
            3 -> {
                fragment.apply {

                    showBookmarkHelp()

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
                            val target = binding!!.root.findViewById<View>(R.id.messages_font_size2)
                            // Kind 5 falls into the else branch, so dismissing this tip leads to
                            // the sub category tip.
                            val tip = GuideView.Builder(ctx).setTargetView(target)
                                .setGravity(Gravity.center)
                                .setDismissType(DismissType.targetView)
                                .setPointerType(PointerType.arrow)
                                .setTitle(title)
                                .setContentText(text)
                                .setGuideListener(MessagesHelpTips(this, 5)).build()
                            guideView = tip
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
                        binding!!.mainAppBar.setExpanded(true)
                        val ctx = requireContext()
                        val title = getString(R.string.help_title_sub)
                        val text = getString(R.string.help_text_sub)
                        // The chain ends with this tip.
                        val tip = GuideView.Builder(ctx).setTargetView(binding!!.subCatsRecyclerview)
                            .setGravity(Gravity.center)
                            .setDismissType(DismissType.targetView)
                            .setPointerType(PointerType.arrow)
                            .setTitle(title)
                            .setContentText(text)
                            .build()
                        guideView = tip
                        tip.show()
                    }
                } catch (e: Exception) {
                    // On failure, the chain falls back to showAddBookmarkHelp.
                    e.printStackTrace()
                    showAddBookmarkHelp()
                }
            }
        }
    }

}
