/*
 * When an ad closes, reads the StatusMessageDetail at the stored adapter position and navigates
 * the fragment's nav controller to a destination built by MessageDirections. kind decides whether
 * only the message text or the whole message feeds that builder.
 */
package app.home

import app.ads.AdClosedListener
import androidx.navigation.fragment.findNavController
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.StatusMessageDetail

class MessageImageCallback(
    private val fragment: MessagesFragment,
    private val position: Int,
    /** 0 opens the destination built from the message text, any other value the one built from the whole message */
    private val kind: Int
) : AdClosedListener {

    override fun onAdClosed() {
        when (kind) {
            0 -> fragment.apply {
                // The cast throws if the item at position is null or not a StatusMessageDetail,
                // and then no navigation happens.
                MessageDirections.fromText((messageAdapter.getDataItem(position) as StatusMessageDetail).text).also { directions ->
                    fragment.findNavController().navigate(directions)
                }
            }
            else -> fragment.apply {
                MessageDirections.fromDetail(messageAdapter.getDataItem(position) as StatusMessageDetail)
                    .also { directions ->
                        fragment.findNavController().navigate(directions)
                    }
            }
        }
    }
}
