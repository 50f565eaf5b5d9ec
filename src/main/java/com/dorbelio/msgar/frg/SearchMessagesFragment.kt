package com.dorbelio.msgar.frg

import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import action.ActionType
import app.home.FragmentItemSelectListener
import app.messages.FavoriteToggleJob
import app.messages.SearchCategoryJob
import app.messages.SearchEditorActionListener
import app.messages.SearchMessageUseJob
import app.messages.SearchMessagesJob
import app.messages.SearchTextWatcher
import app.messages.loadSearchTrends
import com.dorbelio.msgar.data.MessageAdapter
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.databinding.FragmentSearchMessagesBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import types.ListType

/**
 * Full-text search of the messages. Until a search runs the list shows the trend words (trendsAdapter);
 * a tap on one, or the keyboard's search action, runs the search into searchAdapter.
 */
class SearchMessagesFragment : BaseFragment() {

    lateinit var searchBinding: FragmentSearchMessagesBinding
    /** The results: BaseFragment's message adapter, so its ad-gated copy/share actions read them. */
    val searchAdapter: MessageAdapter get() = dataHolder
    @JvmField var showRecent = false
    @JvmField var isRecent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trendsAdapter.onItemClickListener = FragmentItemSelectListener(this, 1)
        dataHolder.onItemClickListener = this
        dataHolder.listType = ListType.SEARCH
        showRecent = true
        scope.launch(Dispatchers.Main) { loadSearchTrends(this@SearchMessagesFragment) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchMessagesBinding.inflate(inflater, container, false)
        searchBinding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = if (showRecent) trendsAdapter else searchAdapter
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(binding.searchEditText, this))
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(binding.searchEditText, this))
        return binding.root
    }

    /** Keeps the query among the recent searches (MersalSuggestionProvider) and runs it. */
    fun logSearch(query: String) {
        try {
            SearchRecentSuggestions(requireContext(), "com.dorbelio.msgar.MersalSuggestionProvider", 1)
                .saveRecentQuery(query, null)
        } catch (e: Exception) {
        }
        scope.launch(Dispatchers.Main) { SearchMessagesJob(this@SearchMessagesFragment, query).run() }
    }

    /** Builds the full-text index of the messages; called off the main thread. */
    fun enableFts() = statusDatabase.statusDao().rebuildFts()

    override fun onItemClick(position: Int, actionType: ActionType) {
        if (position == -1) return
        val detail = searchAdapter.getItem(position) as StatusMessageDetail
        when (actionType) {
            ActionType.FAV -> {
                // The results are no live query: the row's flag flips here and the job stores it.
                detail.isFavorite = !detail.isFavorite
                searchAdapter.notifyItemChanged(position)
                lifecycleScope.launch { FavoriteToggleJob(this@SearchMessagesFragment, detail).run() }
            }
            ActionType.SHOW_CAT -> lifecycleScope.launch(Dispatchers.IO) { SearchCategoryJob(this@SearchMessagesFragment, detail).run() }
            ActionType.COPY, ActionType.SHARE_ALL, ActionType.SHARE_WHATSAPP, ActionType.SHARE_MESSENGER, ActionType.SHARE_BARCODE -> {
                lifecycleScope.launch(Dispatchers.IO) { SearchMessageUseJob(this@SearchMessagesFragment, detail).execute() }
                super.onItemClick(position, actionType)
            }
            else -> super.onItemClick(position, actionType)
        }
    }
}
