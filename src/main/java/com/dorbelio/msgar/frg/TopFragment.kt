/*
 * Shows the top of the feed_messages node in Firebase Realtime Database, ordered by likesCount,
 * and keeps its adapter across view recreation. The first view sends the query and a listener
 * receives the results. Later views only reattach the adapter if it already has items. Item clicks
 * pass only the copy and share actions on to MessageActions.
 */
package com.dorbelio.msgar.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import action.ActionType
import app.messages.FeedMessagesListener
import app.share.MessageActions
import com.dorbelio.msgar.data.FeedAdapter
import com.dorbelio.msgar.data.StatusMessageDetail
import com.google.firebase.database.FirebaseDatabase
import databinding.ListBinding
import types.ListType

/** The most liked messages: up to 100 of feed_messages by likesCount, filled by FeedMessagesListener. */
class TopFragment : BaseFragment() {

    /**
     * Lives as long as the fragment, not the view, so loaded items survive onDestroyView and need
     * no new query.
     */
    @JvmField val topAdapter = FeedAdapter()
    @JvmField var topBinding: ListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListBinding.inflate(inflater, container, false)
        topBinding = binding
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        topAdapter.onItemClickListener = this
        topAdapter.listType = ListType.NEW
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no items the adapter is not attached here, and loadFeed does not attach it either.
        if (topAdapter.items.isEmpty()) loadFeed() else topBinding!!.recycler.adapter = topAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        topBinding = null
    }

    /** Shows the progress and asks for the feed; the listener fills the list. */
    private fun loadFeed() {
        topBinding!!.progress.visibility = View.VISIBLE
        // limitToLast(100) on the likesCount order keeps the 100 highest counts, returned in
        // ascending order. For example, with 250 messages the 150 with the fewest likes are left
        // out.
        val query = FirebaseDatabase.getInstance().getReference().child("feed_messages").orderByChild("likesCount").limitToLast(100)
        // addValueEventListener keeps listening, so the listener is called again on every change
        // within the query. It is also given the query itself and a fresh list.
        query.addValueEventListener(FeedMessagesListener(this, ArrayList<Any>(), query))
    }

    override fun onItemClick(position: Int, actionType: ActionType) {
        // Only these four actions are handled, so favourites and other types do nothing here. A
        // position of -1 returns before items is indexed.
        if (position == -1 || actionType !in listOf(ActionType.COPY, ActionType.SHARE_ALL, ActionType.SHARE_WHATSAPP, ActionType.SHARE_MESSENGER)) return
        MessageActions.performMessageAction(actionType, topAdapter.items[position] as StatusMessageDetail, requireContext())
    }
}
