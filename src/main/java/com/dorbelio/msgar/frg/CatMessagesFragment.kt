/*
 * Shows the status messages of one category in a RecyclerView fed by a ListAdapter, with the
 * toolbar title taken from the navigation args. Loading is started by CollectStatusFlowTask in the
 * view's lifecycle scope. Each item action goes through onItemClick: share and copy actions run
 * inside AdConfig.perform, a click toggles the favorite, a bookmark stores the item's position in
 * AppPrefs under "bm_<id>" and toggles the bookmark, and an image opens the detail screen. The
 * help menu item chains three GuideView hints: the edit icon, then the add-bookmark icon, then the
 * go-to-bookmark menu item. Each hint falls through to the next on failure.
 */
package com.dorbelio.msgar.frg

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ads.AdConfig

import com.google.firebase.analytics.FirebaseAnalytics
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.ListAdapter

import databinding.FragmentCatMessagesBinding

import guide.GuideListener
import guide.GuideView

import app.decor.ListSpacingItemDecoration
import hld.StatusMessageHolder

import kotlinx.coroutines.launch

import action.ActionType
import types.ListType

import app.messages.CatMessagesFragmentArgs
import app.messages.CollectStatusFlowTask
import navigation.CatMessagesFragmentDirections

import utils.AppPrefs

import app.viewmodel.MessageListsViewModel
import app.viewmodel.FeedViewModel

class CatMessagesFragment: BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    private var binding: FragmentCatMessagesBinding? = null
    /**
     * Scoped to this fragment, so it survives configuration changes and is cleared with the
     * fragment.
     */
    private val mainViewModel: MessageListsViewModel by viewModels { defaultViewModelProviderFactory }
    private val secondaryViewModel: FeedViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * Holds only the most recently shown hint, so onStop can remove just that one; it must be
     * checked with isInitialized because no hint may ever have been shown.
     */
    private lateinit var mGuideView: GuideView
    private val navArgs: CatMessagesFragmentArgs by navArgs()
    /**
     * Created with the fragment rather than the view, so onViewCreated attaches the same adapter
     * again to each new RecyclerView.
     */
    private val adapter = ListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.messages_cat_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatMessagesBinding.inflate(inflater, viewGroup, false)
        binding?.apply {
            (activity as AppCompatActivity?)!!.setSupportActionBar(msgToolbar)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment itself
        // lives on.
        binding = null
        mainViewModel.randomCategoryMessagesLive.removeObservers(viewLifecycleOwner)
        mainViewModel.categoryLive.removeObservers(viewLifecycleOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.go_to_bookmark -> {
                try {
                    // A BookmarkedId equal to DEFAULT_INDEX (0) means no bookmark is set; if
                    // categoryLive has no value yet, the !! throws and the catch below only prints
                    // it.
                    if (mainViewModel.categoryLive.value!!.BookmarkedId == CatMessagesFragment.DEFAULT_INDEX) {
                        context?.let {
                            AppPrefs.showToast(it,
                                R.string.no_bookmark, 0
                            )
                        }
                    } else {
                        // Passes the bookmarked id, not a position; scrollToBookmark turns it into
                        // a position through AppPrefs.
                        scrollToBookmark(mainViewModel.categoryLive.value!!.BookmarkedId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.messages_cat_help -> {
                try {
                    // Records that the help has been opened; a failure here must not stop the
                    // hints from showing.
                    AppPrefs.putBoolean(requireContext(), "msgs_help", true)
                } catch (_: Exception) {
                }
                try {
                    // The first hint is anchored to the edit icon of a holder found from the
                    // layout manager; if that holder is missing or not a StatusMessageHolder, the
                    // cast throws and the catch moves on to the next hint.
                    val position =
                        layoutManager.J0()
                    val holder = binding!!.recyclerview.F(
                        position
                    ) as StatusMessageHolder
                    val context = requireActivity()
                    val title = getString(R.string.help_title_edit)
                    val text = getString(R.string.help_text_edit)
                    val guideView = GuideView(context, holder.editIcon)
                    guideView.gravityType = 1
                    guideView.dismissType = 2
                    guideView.pointerType = 1
                    guideView.setTitle(title)
                    guideView.setContentText(text)
                    // Dismissing this hint shows the next one
                    guideView.guideListener = GuideListener { showBookmarkAddHelp() }
                    mGuideView = guideView
                    guideView.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Keeps the chain going when the first hint cannot be shown.
                    showBookmarkAddHelp()
                }
            }
        }
        super.onOptionsItemSelected(item)
        return false
    }

    /**
     * Second hint in the chain, anchored to the bookmark icon of the holder; dismissing it or
     * failing to build it leads on to showBookmarkHelp.
     */
    private fun showBookmarkAddHelp() {
        try {
            val position =
                layoutManager.J0()
            val holder = binding!!.recyclerview.F(
                position
            ) as StatusMessageHolder
            val context = requireContext()
            val title = getString(R.string.help_title_add_bookmark)
            val text = getString(R.string.help_text_add_bookmark)
            val guideView = GuideView(context, holder.bookmarkIcon)
            guideView.gravityType = 1
            guideView.dismissType = 2
            guideView.pointerType = 1
            guideView.setTitle(title)
            guideView.setContentText(text)
            guideView.guideListener = GuideListener { showBookmarkHelp() }
            mGuideView = guideView
            guideView.show()
        } catch (e: Exception) {
            e.printStackTrace()
            showBookmarkHelp()
        }
    }

    /**
     * Last hint in the chain, anchored to the go-to-bookmark menu view looked up under the binding
     * root; its empty listener ends the chain, and any failure is swallowed.
     */
    private fun showBookmarkHelp() {
        try {
            if (isDetached) return
            val context = requireActivity()
            val title = getString(R.string.help_title_bookmark)
            val text = getString(R.string.help_text_bookmark)
            val target = binding!!.root.findViewById<View>(R.id.go_to_bookmark)
            val guideView = GuideView(context, target)
            guideView.gravityType = 1
            guideView.dismissType = 2
            guideView.pointerType = 1
            guideView.setTitle(title)
            guideView.setContentText(text)
            guideView.guideListener = GuideListener { }
            mGuideView = guideView
            guideView.show()
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Drop a help overlay that is still attached to the window
        if (this::mGuideView.isInitialized) {
            (context as Activity?)!!.window.decorView.let { v -> (v as ViewGroup).removeView(mGuideView) }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Before the list is built, the shared data holder gets this fragment as click listener
        // and the CAT list type.
        dataHolder.setOnItemClickListener(this)
        dataHolder.setListType(ListType.CAT)
        // layoutManager is replaced only when a context exists; otherwise the value it already had
        // is kept.
        getContext()?.let { layoutManager = LinearLayoutManager(it) }
        binding!!.apply {
            recyclerview.layoutManager = layoutManager
            val horizontalSpacing =
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_right)
            val leftSpacing = resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
            val topSpacing = resources.getDimensionPixelSize(R.dimen.message_item_spacing_top)
            // Each view creation makes a new RecyclerView, so adding the decoration here does not
            // stack it twice.
            recyclerview.addItemDecoration(
                ListSpacingItemDecoration(
                    top = topSpacing,
                    right = horizontalSpacing,
                    left = leftSpacing
                )
            )
            val navController = findNavController()
            val appBarConfiguration = AppBarConfiguration(navController.graph)
            msgToolbar.title = navArgs.title
            msgToolbar.setupWithNavController(navController, appBarConfiguration)
            recyclerview.adapter = adapter
            // Routes item actions from the adapter to onItemClick.
            adapter.setOnItemClickListener(this@CatMessagesFragment)
            progressBar4.visibility = View.VISIBLE
            // An observer, even an empty one, keeps the LiveData active, so categoryLive.value
            // stays current for the go-to-bookmark menu item; the hasObservers check avoids adding
            // a second one.
            if (!mainViewModel.categoryLive.hasObservers()) {
                mainViewModel.categoryLive
                    .observe(viewLifecycleOwner) { }
            }
            // Launched in the view's lifecycle scope, so collection is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                CollectStatusFlowTask(this@CatMessagesFragment).run()
            }
            try {
                // Logs a screen-view event with the category title as the screen name and
                // "Messages" as the class; analytics failures are ignored.
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, navArgs.title)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Messages")
                FirebaseAnalytics.getInstance(requireContext())
                    .a(bundle, FirebaseAnalytics.Event.SCREEN_VIEW);
            } catch (_: Exception) {
            }
        }
    }

    override fun onItemClick(position: Int, type: ActionType) {
        // NO_POSITION (-1) means the holder is no longer bound to an item, so there is nothing to
        // act on.
        if (position == RecyclerView.NO_POSITION) return
        when (type) {
            ActionType.INSTA_SHARE, ActionType.MANUAL_SHARE,
            ActionType.MANUAL_COPY,
            ActionType.DIRECT_COPY -> {
                // All four share and copy actions run only inside AdConfig.perform's callback; the
                // item is read with peek at the clicked position and must be a
                // StatusMessageDetail, or the cast throws.
                AdConfig.perform(requireActivity()) {
                    type.let {
                        (adapter.peek(position) as StatusMessageDetail).let { item ->
                            copyToClipboardAndPostOperateLogic(
                                position,
                                item,
                                type
                            )
                        }
                    }
                }
            }
            ActionType.CLICK -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    (adapter.peek(position) as StatusMessageDetail).let { item ->
                        mainViewModel.toggleFavorite(item)
                    }
                }
            }
            ActionType.BOOKMARK -> {
                (adapter.peek(position) as StatusMessageDetail).let { item ->
                    AppPrefs.putInt(requireContext(), "bm_${item.id}", position)
                    viewLifecycleOwner.lifecycleScope.launch {
                        mainViewModel.toggleBookmark(item)
                    }
                }
            }
            ActionType.IMAGE -> {
                // Navigation errors are ignored, so a failed navigate leaves the user on this
                // screen.
                val directions = (adapter.peek(position) as StatusMessageDetail)
                    .let { item -> CatMessagesFragmentDirections.actionToMessageDetail(item) }
                try {
                    findNavController().navigate(directions)
                } catch (_: Exception) {
                }
            }
            else -> {}
        }
    }

    /**
     * Looks up the position saved under "bm_<bookmark>"; with bookmark 42 and a stored value of 7,
     * item 7 is marked for scaling and 7 is handed to the RecyclerView. The default of -1 means no
     * position was saved, and then nothing happens. The stored position is only right if the list
     * order has not changed since it was saved.
     */
    fun scrollToBookmark(bookmark: Int) {
        val itemCount = adapter.itemCount
        try {
            val index =
                AppPrefs.getInt(requireContext(), "bm_$bookmark", -1)
            if (index >= 0) {
                val item = adapter.getDataItem(index) as StatusMessageDetail
                item.setScaleMessage(true)
                binding!!.recyclerview.c0(
                    index
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The BookmarkedId value that means no bookmark is set.
         */
        const val DEFAULT_INDEX = 0
    }

}
