/*
 * Shows a category's messages in a paged list, with a horizontal sub-category strip, a collapsing
 * app bar and an options menu for going to the bookmark, help tips, sorting and font size.
 * onCreateView builds the view binding by hand. onViewCreated wires the adapters, layout managers
 * and spacing and starts the loaders, and the init block queues four collectors that run once the
 * fragment is started. Row actions arrive in onItemClick, which routes them by ActionType ordinal
 * either to ad-gated callbacks or to coroutines that toggle favourites and bookmarks. The binding
 * is set only between onCreateView and onDestroyView, so every binding!! use relies on being
 * called in that window.
 */
package com.dorbelio.msgar.activities

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import action.ActionRepository
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdConfig
import app.databinding.FragmentMessages2Binding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.PacksAdapter
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.SubCatAdapter
import com.dorbelio.msgar.frg.BaseFragment
import app.decor.MenuViewHolder
import app.decor.SpacingItemDecoration
import app.decor.ListSpacingItemDecoration
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import app.home.AdClosedActionHandler
import app.home.bookmarkClear
import app.home.bookmarkToggle
import app.home.DialogButtonListener
import app.home.favoriteToggle
import app.home.findMessagePosition
import app.home.FragmentItemSelectListener
import app.home.LoadStateCollector
import app.home.messageFavorite
import app.home.MessageImageCallback
import app.home.MessagesDialogClickListener
import app.home.MessagesViewModelFactory
import app.home.MessagesFragmentArgs
import app.home.MessagesHelpTips
import app.home.MessagesSubCategoryLoader
import app.home.SliderChangeListener
import app.home.StatusLoader
import app.home.subCategoryLoader
import app.home.ViewModelStateCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import action.ActionType
import types.ListType
import com.dorbelio.msgar.utils.AppPrefs
import app.viewmodel.ActionViewModel
import app.viewmodel.MessagesViewModel
import androidx.paging.CombinedLoadStates
import android.view.View.GONE

class MessagesFragment : BaseFragment() {

    companion object {
        @JvmField val DEFAULT_INDEX = 0

        @JvmStatic
        fun MessagesFragment.highlightMessageById(id: Int) {
            val adapter = messageAdapter
            try {
                val pos = adapter.snapshot().items.indexOfFirst { it.id == id }

                if (pos >= 0) {
                    val item = adapter.getDataItem(pos) as StatusMessageDetail
                    // The flag is set before notifyItemChanged, so the rebind of that row sees it.
                    item.ScaleMessage = true
                    binding!!.mainAppBar.setExpanded(true)
                    binding!!.recyclerview.scrollToPosition(pos)
                    adapter.notifyItemChanged(pos)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    @JvmField
    val messageAdapter = PacksAdapter(this)
    @JvmField
    val subCatAdapter = SubCatAdapter()
    @JvmField
    var subCatIndex = 0
    /**
     * The last help tip shown. It is stored before show() so that onPause can take it off the
     * window.
     */
    var guideView: GuideView? = null
    @JvmField
    var sortIndex = 0
    @JvmField
    var binding: FragmentMessages2Binding? = null

    init {
        // launchWhenStarted on the fragment's own scope: each block waits for STARTED, suspends
        // below it and is cancelled when the fragment is destroyed. The four run as separate
        // coroutines, so none waits for another.
        lifecycleScope.launchWhenStarted { ViewModelStateCollector(this@MessagesFragment).run() }
        // onViewCreated runs before the fragment reaches STARTED, so on first start this
        // bookmarkId replaces the msgId set there.
        lifecycleScope.launchWhenStarted { messageAdapter.bookmarkedId = navArgs.bookmarkId }
        lifecycleScope.launchWhenStarted { subCategoryLoader(this@MessagesFragment) }
        lifecycleScope.launchWhenStarted { LoadStateCollector(this@MessagesFragment).run() }
    }

    /**
     * Lazy, so it is read with .value and the model is created on first access with the fragment
     * handed to the factory.
     */
    val messageViewModel: Lazy<MessagesViewModel> = viewModels { MessagesViewModelFactory(this) }

    @JvmField
    val catViewModel: Lazy<ActionViewModel> = viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ActionViewModel(ActionRepository(1, statusDatabase.statusDao(), navArgs.category)) as T
        }
    }

    /**
     * Parsed lazily from the fragment's arguments on first read.
     */
    val navArgs: MessagesFragmentArgs by navArgs<MessagesFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment gets no onCreateOptionsMenu or onOptionsItemSelected calls.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.messages_cat_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_messages2, container, false)
        val root = view as CoordinatorLayout
        // missingId is moved to each id just before that id is looked up, so a null lookup throws
        // with that view's name. For example, if msg_toolbar is absent, missingId already holds
        // R.id.msg_toolbar.
        var missingId = R.id.main_app_bar
        val mainAppBar = view.findViewById<AppBarLayout>(R.id.main_app_bar)
        if (mainAppBar != null) {
            missingId = R.id.main_col
            val mainCol = view.findViewById<CollapsingToolbarLayout>(R.id.main_col)
            if (mainCol != null) {
                missingId = R.id.msg_toolbar
                val msgToolbar = view.findViewById<Toolbar>(R.id.msg_toolbar)
                if (msgToolbar != null) {
                    missingId = R.id.progressBar4
                    val progressBar = view.findViewById<ProgressBar>(R.id.progressBar4)
                    if (progressBar != null) {
                        missingId = R.id.recyclerview
                        val recyclerview = view.findViewById<RecyclerView>(R.id.recyclerview)
                        if (recyclerview != null) {
                            missingId = R.id.sub_cats_recyclerview
                            val catsRecyclerview = view.findViewById<RecyclerView>(R.id.sub_cats_recyclerview)
                            if (catsRecyclerview != null) {
                                // Built only when all six views exist. The toolbar then becomes
                                // the activity's support action bar, which throws unless the host
                                // is an AppCompatActivity.
                                binding = FragmentMessages2Binding(
                                    root,
                                    mainAppBar,
                                    msgToolbar,
                                    progressBar,
                                    recyclerview,
                                    catsRecyclerview
                                )
                                (activity as AppCompatActivity?)!!.setSupportActionBar(msgToolbar)

                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. Later binding!! calls throw,
        // and most of them sit inside try blocks.
        binding = null
    }

    /**
     * Dispatches on the menu item id, calls super and returns false whatever item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val adapter = messageAdapter
        val itemId = item.itemId
        if (itemId == R.id.go_to_bookmark) {
            try {
                if (adapter.bookmarkedId == 0) {
                    // A bookmarkedId of 0 means nothing is bookmarked, and a toast dialog is shown
                    // for 2000 ms.
                    showToastDialog(R.string.no_bookmark, 2000L)
                } else {
                    val bookmarkedId = adapter.bookmarkedId
                    try {
                        launchFindMessage(bookmarkedId)
                    } catch (ignore: Exception) {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (itemId == R.id.messages_cat_help) {
            try {
                // Marks "msgs_help" as true once the user opens help from the menu.
                context?.let { AppPrefs.putBoolean(it, "msgs_help", true) }
            } catch (ignore: Exception) {
            }

            // The four help tips form a fallback chain: edit, then draw, then add bookmark, then
            // bookmark. Each of the first three needs the first visible row's holder to be a
            // MenuViewHolder. If the list is empty or scrolled so that no such holder exists,
            // the cast throws and the next tip is tried.
            try {
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val holder = binding!!.recyclerview
                    .findViewHolderForAdapterPosition(firstVisiblePosition) as MenuViewHolder
                val context = requireActivity()
                val title = getString(R.string.help_title_edit)
                val text = getString(R.string.help_text_edit)
                // The tip is anchored on the first visible row's edit button and is dismissed by
                // tapping that target. The tag passed to MessagesHelpTips names the tip: 0 edit, 1
                // draw, 2 add bookmark, 4 bookmark.
                val guide = GuideView.Builder(context).setTargetView(holder.editButton)
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.targetView)
                    .setPointerType(PointerType.arrow)
                    .setTitle(title)
                    .setContentText(text)
                    .setGuideListener(MessagesHelpTips(this, 0)).build()
                guideView = guide
                guide.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the next help tip
                showDrawHelp()
            }
        } else if (itemId == R.id.messages_cat_sort) {
            try {
                val sortDialog = MaterialAlertDialogBuilder(requireContext())
                sortDialog.setTitle(getString(R.string.help_title_sort))
                // The dialog opens with sortIndex checked, and a choice is handled by
                // MessagesDialogClickListener with tag 0. The font dialog uses the same class with
                // tag 1.
                sortDialog.setSingleChoiceItems(
                    R.array.sort_array,
                    sortIndex,
                    MessagesDialogClickListener(this, 0)
                )
                sortDialog.create().show()
            } catch (ignore: Exception) {
            }
        } else if (itemId == R.id.messages_font_size2) {
            try {
                showCategoryFontSizeDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        super.onOptionsItemSelected(item)
        return false
    }

    override fun onPause() {
        super.onPause()
        if (guideView != null) {
            // A fragment's context is its host activity, so the cast gives the window whose decor
            // view holds the tip. removeView does nothing if the tip is no longer a child.
            val hostActivity = context as Activity?
            val parent = hostActivity!!.window.decorView as ViewGroup
            parent.removeView(guideView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the sub-category selection, which is read back at the end of onViewCreated.
        outState.putInt("subCat", subCatAdapter.selectedIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering the fragment here makes row actions arrive in onItemClick. Both dataHolder
        // and the adapter are switched to the CAT list type.
        dataHolder.onItemClickListener = this
        dataHolder.listType = ListType.CAT
        messageAdapter.listType = ListType.CAT
        // msgId is also the id that onLoadState scrolls to and highlights.
        messageAdapter.bookmarkedId = navArgs.msgId

        val messageSpacing = ListSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_left),
        )
        // Same top and right spacing as the message list, with dp_5 as the third size and 3 as the
        // last argument.
        val subCatSpacing = SpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.dp_5),
            3
        )

        // Taps on sub-categories go to FragmentItemSelectListener with tag 0.
        subCatAdapter.onItemClickListener = FragmentItemSelectListener(this, 0)

        if (context != null) {
            // This manager is shared with the help tips, which ask it for the first visible row.
            layoutManager = LinearLayoutManager(requireContext())
        }

                binding!!.subCatsRecyclerview.addItemDecoration(subCatSpacing)
        binding!!.subCatsRecyclerview.adapter = subCatAdapter
        if (context != null) {
            // The sub-category strip scrolls horizontally, without reversed layout.
            binding!!.subCatsRecyclerview.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        val recyclerView = binding!!.recyclerview
        recyclerView.layoutManager = layoutManager
        binding!!.recyclerview.addItemDecoration(messageSpacing)

        val navController = findNavController()
        // Built from the graph, so the graph's start destination counts as top level and the
        // toolbar shows an up arrow elsewhere.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val msgToolbar = binding!!.msgToolbar
        // When mtitle is "1", the toolbar title is not set here. StatusLoader is started with the
        // category instead.
        if (navArgs.mtitle == "1") {
            launchCategoryLoader(navArgs.category)
        } else {
            msgToolbar.title = navArgs.mtitle
        }

        msgToolbar.setupWithNavController(navController, appBarConfiguration)

        // The adapter is attached before the sub-category loader starts on the IO dispatcher.
        binding!!.recyclerview.adapter = messageAdapter
        launchSubCategoryLoader(messageSpacing)

        if (savedInstanceState != null) {
            // Read after the loaders have already been launched.
            subCatIndex = savedInstanceState.getInt("subCat", 0)
        }
    }

    /**
     * Position -1 is ignored. Routing depends on ActionType's declaration order, so reordering
     * that enum changes which branch runs.
     */
    override fun onItemClick(position: Int, action: ActionType) {
        if (position != -1) {
            try {
                context?.let { AppPrefs.notifyAction(it) }
            } catch (ignore: Exception) {
            }

            when (action.ordinal) {
                // Ordinals 1–4 and 13 first record the use on IO, then show an ad whose close
                // handler gets the action, position and activity.
                1, 2, 3, 4, 13 -> {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        // Uses the fragment's scope rather than the view's, so this keeps running
                        // if the view is destroyed while the ad is open.
                        launchRecordUse(hostActivity, position)
                        AdConfig.showAd(
                            hostActivity,
                            AdClosedActionHandler(this, action, position, hostActivity)
                        )
                    }
                }

                5 -> {
                    // Returning here leaves onItemClick when the fragment is detached. Ordinals 5
                    // and 6 differ only in the mode given to MessageImageCallback, 1 and 0.
                    val hostActivity = activity ?: return
                    try {
                        AdConfig.showAd(hostActivity, MessageImageCallback(this, position, 1))
                    } catch (ignore: Exception) {
                    }
                }

                6 -> {
                    val hostActivity = activity ?: return
                    try {
                        AdConfig.showAd(hostActivity, MessageImageCallback(this, position, 0))
                    } catch (ignore: Exception) {
                    }
                }

                7 -> launchFavorite(position)

                8 -> {
                    // A bookmarked row is cleared. Otherwise its id becomes bookmarkedId at once,
                    // for example id 57, so go_to_bookmark finds it before the toggle coroutine
                    // finishes.
                    val item = messageAdapter.getDataItem(position) as StatusMessageDetail
                    if (item.isBookmarked) {
                        launchBookmarkClear(position, item)
                    } else {
                        messageAdapter.bookmarkedId = item.id
                        launchBookmarkToggle(position, item)
                    }
                }

                else -> {
                }
            }
        }
    }

    /** Redraws one row after its favourite or bookmark flag changed. */
    fun onItemChanged(position: Int, item: StatusMessageDetail) = messageAdapter.notifyItemChanged(position, item)

    /**
     * The list has finished a refresh (a category or sub-category was loaded): the progress bar
     * goes, and the message this screen was opened at (msgId) is scrolled to and highlighted.
     */
    fun onLoadState(states: CombinedLoadStates) {
        // Safe call, so a load state arriving after the view is gone only skips the progress bar.
        binding?.progressBar4?.visibility = GONE
        // Only positive msgId values are highlighted.
        if (navArgs.msgId > 0) highlightMessageById(navArgs.msgId)
    }

    /**
     * Third tip of the chain, anchored on the first visible row's bookmark view, and any failure
     * passes to showBookmarkHelp.
     */
    fun showAddBookmarkHelp() {
        try {
            val position = layoutManager.findFirstVisibleItemPosition()
            val holder = binding!!.recyclerview
                .findViewHolderForAdapterPosition(position) as MenuViewHolder
            val context = context
            // A detached fragment ends the chain here with no further tip.
            if (context == null) return
            val title = getString(R.string.help_title_add_bookmark)
            val text = getString(R.string.help_text_add_bookmark)
            val guide = GuideView.Builder(requireContext()).setTargetView(holder.bookmarkView)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.targetView)
                .setPointerType(PointerType.arrow)
                .setTitle(title)
                .setContentText(text)
                .setGuideListener(MessagesHelpTips(this, 2)).build()
            guideView = guide
            guide.show()
        } catch (e: Exception) {
            e.printStackTrace()
            showBookmarkHelp()
        }
    }

    /**
     * Second tip, anchored on the first visible row's draw button, and any failure passes to
     * showAddBookmarkHelp.
     */
    fun showDrawHelp() {
        try {
            val position = layoutManager.findFirstVisibleItemPosition()
            val holder = binding!!.recyclerview
                .findViewHolderForAdapterPosition(position) as MenuViewHolder
            val context = requireActivity()
            val title = getString(R.string.help_title_draw)
            val text = getString(R.string.help_text_draw)
            val guide = GuideView.Builder(context).setTargetView(holder.drawButton)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.targetView)
                .setPointerType(PointerType.arrow)
                .setTitle(title)
                .setContentText(text)
                .setGuideListener(MessagesHelpTips(this, 1)).build()
            guideView = guide
            guide.show()
        } catch (e: Exception) {
            e.printStackTrace()
            showAddBookmarkHelp()
        }
    }

    /**
     * Returns at once when detached. The slider starts at the stored font size, raised to at least
     * 16: a stored 12 shows 16, a stored 20 shows 20.
     */
    fun showCategoryFontSizeDialog() {
        val context = context ?: return
        val fontSizeDialog = MaterialAlertDialogBuilder(requireContext())
        val dialogView = LayoutInflater.from(context).inflate(R.layout.font_size_seekbar, null)
        val slider = dialogView.findViewById<Slider>(R.id.slider_font_size)
        var fontSize = AppPrefs.getFontSize(context)
        if (fontSize < 16.0f) {
            fontSize = 16.0f
        }
        slider.value = fontSize
        fontSizeDialog.setIcon(R.drawable.format_size)
        fontSizeDialog.setView(dialogView)
        fontSizeDialog.setTitle(R.string.font_size)
        // The negative button goes to MessagesDialogClickListener with tag 1, and the positive
        // button to DialogButtonListener(3).
        fontSizeDialog.setNegativeButton(R.string.dialog_default_font, MessagesDialogClickListener(this, 1))
        fontSizeDialog.setPositiveButton(R.string.dialog_done, DialogButtonListener(3))
        fontSizeDialog.create().show()
        // The change listener is added after the value was set, so setting the start value at 451
        // does not fire it.
        slider.addOnChangeListener(SliderChangeListener(this, 0))
    }

    /**
     * Last tip of the chain, anchored on the go_to_bookmark action view inside the root. It does
     * nothing while the fragment is being removed, and failures end the chain silently.
     */
    fun showBookmarkHelp() {
        try {
            if (isRemoving) return
            val context = requireActivity()
            val title = getString(R.string.help_title_bookmark)
            val text = getString(R.string.help_text_bookmark)
            val view = binding!!.root.findViewById<View>(R.id.go_to_bookmark)
            val guide = GuideView.Builder(context).setTargetView(view)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.targetView)
                .setPointerType(PointerType.arrow)
                .setTitle(title)
                .setContentText(text)
                .setGuideListener(MessagesHelpTips(this, 4)).build()
            guideView = guide
            guide.show()
        } catch (ignore: Exception) {
        }
    }

    private fun launchFindMessage(bookmarkedId: Int) {
        // Uses the view lifecycle scope, so this and the launchers below are cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { findMessagePosition(bookmarkedId, this@MessagesFragment) }
    }

    private fun launchCategoryLoader(id: String) {
        // StatusLoader runs on the IO dispatcher with the category id. onViewCreated calls this
        // only when mtitle is "1".
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { StatusLoader(this@MessagesFragment, id).load() }
    }

    private fun launchSubCategoryLoader(messageSpacing: ListSpacingItemDecoration) {
        // The spacing decoration is handed to the sub-category loader along with the fragment.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { MessagesSubCategoryLoader(this@MessagesFragment, messageSpacing).load() }
    }

    private fun launchFavorite(position: Int) {
        // Runs on the scope's default dispatcher with the row position.
        viewLifecycleOwner.lifecycleScope.launch { favoriteToggle(this@MessagesFragment, position) }
    }

    private fun launchBookmarkClear(position: Int, item: StatusMessageDetail) {
        // The item whose bookmark is cleared is passed along with its position.
        viewLifecycleOwner.lifecycleScope.launch { bookmarkClear(position, this@MessagesFragment, item) }
    }

    private fun launchBookmarkToggle(position: Int, item: StatusMessageDetail) {
        viewLifecycleOwner.lifecycleScope.launch { bookmarkToggle(position, this@MessagesFragment, item) }
    }

    private fun launchRecordUse(hostActivity: androidx.fragment.app.FragmentActivity, position: Int) {
        // Unlike the launchers above, this runs on the fragment's scope on IO and gets the host
        // activity passed in explicitly.
        lifecycleScope.launch(
            Dispatchers.IO) {
            messageFavorite(
                hostActivity,
                this@MessagesFragment,
                position
            )
        }
    }
}
