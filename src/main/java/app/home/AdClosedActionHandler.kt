/*
 * Holds back a message action until an ad has closed, then runs it against the list item at the
 * stored position. The MessagesFragment constructor sets type 0, which hands the item to
 * MessageActions.performMessageAction. The BaseFragment constructor sets type 1, which picks a
 * branch from the action's ordinal. The item is read when onAdClosed runs, not when the ad was
 * requested, so the list must still hold the same row at that position.
 */
package app.home

import app.share.MessageActions
import app.ads.AdClosedListener
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import app.messages.MessageCategoryItem
import action.ActionType
import com.dorbelio.msgar.utils.AppPrefs
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.frg.BaseFragment

/**
 * Runs a message action once the ad shown before it has closed.
 */
class AdClosedActionHandler private constructor(
    val type: Int,
    val position: Int,
    val action: ActionType,
    val activity: FragmentActivity,
    val fragment: BaseFragment
) : AdClosedListener {

    /**
     * Type 0 acts through performMessageAction on the MessagesFragment adapter. Type 1 works with
     * any BaseFragment and reads from its trendsAdapter items.
     */
    constructor(fragment: MessagesFragment, action: ActionType, position: Int, activity: FragmentActivity) : this(
        0,
        position,
        action,
        activity,
        fragment
    )

    /**
     * Sets type 1. Any BaseFragment works here because only its dataHolder list and its navigation
     * controller are used.
     */
    constructor(position: Int, action: ActionType, fragment: BaseFragment, activity: FragmentActivity) : this(
        1,
        position,
        action,
        activity,
        fragment
    )

    override fun onAdClosed() {
        when (type) {
            0 -> {
                // Type 0: MessagesFragment logic
                val messagesFragment = fragment as MessagesFragment

                try {
                    // A null binding means the view is gone, so the action is dropped. Any
                    // exception from the lookup or the action is swallowed.
                    if (messagesFragment.binding != null) {
                        val item = messagesFragment.messageAdapter.getDataItem(position) as StatusMessageDetail

                        MessageActions.performMessageAction(
                            action,
                            item,
                            messagesFragment.requireContext()
                        )

                        // Only COPY shows a toast on this path.
                        if (action == ActionType.COPY) {
                            AppPrefs.showToast(activity, R.string.msg_copied, Toast.LENGTH_SHORT)
                        }
                    }
                } catch (_: Exception) {
                }
            }

            else -> {
                // Type 1: BaseFragment logic
                if (position != -1) {
                    // The list is read from dataHolder.currentList. This line is reached only when
                    // position is not -1.
                    val items = fragment.dataHolder.currentList

                    // Branches on the enum's declaration index, so reordering ActionType constants
                    // changes which branch runs. Ordinals not listed here do nothing.
                    when (action.ordinal) {
                        1 -> {
                            val model = items[position] as StatusMessageDetail
                            MessageActions.copyToClipboard(activity, model.text)
                            AppPrefs.showToast(activity, R.string.msg_copied, Toast.LENGTH_SHORT)
                        }

                        2 -> {
                            val model = items[position] as StatusMessageDetail
                            MessageActions.shareText(activity, model.text)
                        }

                        3 -> {
                            val model = items[position] as StatusMessageDetail
                            // Like shareText, but sends the text to the package named in this
                            // call.
                            MessageActions.shareToPackage(activity, model.text, "com.whatsapp")
                        }

                        5 -> {
                            val model = items[position] as StatusMessageDetail
                            val directions = MessageDirections.fromDetail(model)
                            try {
                                // Navigation failures are swallowed, which leaves the user on the
                                // current screen.
                                fragment.findNavController().navigate(directions)
                            } catch (_: Exception) {
                            }
                        }

                        9 -> {
                            val model = items[position] as StatusMessageDetail
                            val catCode = model.categoryCode
                            val name = model.name
                            val id = model.id

                            // Builds the navigation target from the item's id, category code and
                            // name, with both middle arguments set to 0.
                            val categoryItem = MessageCategoryItem(id, 0, 0, catCode, name)
                            try {
                                fragment.findNavController().navigate(categoryItem)
                            } catch (_: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
