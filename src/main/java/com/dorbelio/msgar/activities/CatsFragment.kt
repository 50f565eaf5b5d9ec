/*
 * Shows a grid of message categories in a RecyclerView under a collapsing app bar, with section
 * cards and a toolbar menu for the theme, search, the help tour and updating messages.
 * onCreateView binds the views by hand into CatsFragmentBinding, and onViewCreated then attaches
 * the adapter, layout manager and click listeners. Two coroutines started from init observe and
 * load data once the fragment is started. A category tap comes back from categoryAdapter through
 * onItemClick, which checks the navigation destination and then loads the category on the view
 * lifecycle scope. A help guide is kept in helpTour so that onPause can remove it.
 */
package com.dorbelio.msgar.activities

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ActionType
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.home.ToggleDialogClickListener
import app.home.AcceptToggleListener
import app.home.CatsStateHandler
import app.home.HelpTourCallback
import app.home.CatsClickListener
import app.home.CatsFragmentCategoryLoader
import app.home.CatsLazyInitializer
import app.home.CatsListCollector
import app.home.catsLoad
import app.home.CatsObserveCoroutine
import app.home.PreferenceDialogClickListener
import cats.UpdateMessagesCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.CategoryAdapter
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.utils.AppPrefs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.CatsFragmentBinding
import app.decor.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.OnItemClickListener
import update.MessageUpdater
import app.viewmodel.SyncStateViewModel
import app.viewmodel.MessageListsViewModel
import repo.StateRepository
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

/**
 * Implements OnItemClickListener so that categoryAdapter can report category taps back to this
 * fragment.
 */
class CatsFragment : Fragment(), OnItemClickListener {

    @JvmField var binding: CatsFragmentBinding? = null
    /**
     * Assigned only in the cat_help branch of onOptionsItemSelected.
     */
    lateinit var helpTour: GuideView

    companion object {
        /**
         * Adapter position that the help tour scrolls the category list back to.
         */
        const val INITIAL_INDEX = 0
        const val DEFAULT_ID = 0
    }

    init {
        // These run from the constructor, but launchWhenStarted holds each block until the
        // lifecycle reaches STARTED. The observer and the loader then run as separate coroutines.
        lifecycleScope.launchWhenStarted { CatsObserveCoroutine(this@CatsFragment).observe() }
        lifecycleScope.launchWhenStarted { catsLoad(this@CatsFragment) }
    }

    /**
     * Created once per fragment instance, so it outlives any single view. onViewCreated attaches
     * it to each new RecyclerView.
     */
    val categoryAdapter = CategoryAdapter()

    /**
     * Returns the same adapter instance, not a copy.
     */
    val dataHolder get() = categoryAdapter

    /**
     * Built on first access. The integer argument picks what CatsLazyInitializer produces, and the
     * casts show that 0 is expected to give the database and 1 the view model factory.
     */
    val statusDatabase by lazy { CatsLazyInitializer(this, 0)() as StatusAppDatabase }

    /**
     * Uses = rather than by, so this property holds the Lazy itself and callers must read .value
     * to get the view model.
     */
    val messageListsViewModel = viewModels<MessageListsViewModel> { CatsLazyInitializer(this, 1)() as ViewModelProvider.Factory }

    /**
     * The factory ignores modelClass and builds a SyncStateViewModel with a new StateRepository
     * for any requested class. The cast is unchecked.
     */
    val syncStateViewModel = viewModels<SyncStateViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = SyncStateViewModel(StateRepository()) as T
        }
    }

    init {
        // Registration happens during construction because the Activity Result API requires it
        // before the fragment reaches the CREATED state.
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HelpTourCallback(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // Routes adapter taps to onItemClick.
        categoryAdapter.onItemClickListener = this

        // The back callback is registered only when activity returns non-null.
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(this, true, CatsStateHandler(this, 1))
        }
    }

    /**
     * Hands the category list to CatsListCollector and suspends until its collect returns.
     */
    suspend fun onNameChanged(list: List<StatusMessageCategory>) = CatsListCollector(this).collect(list)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Each item in cats_menu is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.cats_menu,menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_cats2, container, false)

        // id of the view being looked up, reported when it is missing
        var missingId = R.id.adss
        // The labelled block returns null at the first view it cannot find. missingId then still
        // holds that view's id, so the exception below names it. For example, if announcementText
        // is absent, the error names R.id.announcementText.
        val binding = run bind@{
            val adss = view.findViewById<View>(R.id.adss) as LinearLayout? ?: return@bind null
            missingId = R.id.announcementPanel
            val announcementPanel = view.findViewById<View>(R.id.announcementPanel) as ConstraintLayout? ?: return@bind null
            missingId = R.id.announcementText
            val announcementText = view.findViewById<View>(R.id.announcementText) as TextView? ?: return@bind null
            missingId = R.id.catsRecyclerView
            val catsRecyclerView = view.findViewById<View>(R.id.catsRecyclerView) as RecyclerView? ?: return@bind null
            missingId = R.id.catsToolbar
            val catsToolbar = view.findViewById<View>(R.id.catsToolbar) as Toolbar? ?: return@bind null
            missingId = R.id.closeAnnouncement
            val closeAnnouncement = view.findViewById<View>(R.id.closeAnnouncement) as ImageView? ?: return@bind null
            // This is a plain cast with no missingId update, so a root that is not a
            // CoordinatorLayout fails with ClassCastException rather than the message below.
            val rootLayout = view as CoordinatorLayout
            missingId = R.id.decoration_section
            val decorationSection = view.findViewById<View>(R.id.decoration_section) as CardView? ?: return@bind null
            missingId = R.id.main_app_bar
            val mainAppBar = view.findViewById<View>(R.id.main_app_bar) as AppBarLayout? ?: return@bind null
            missingId = R.id.main_col
            val mainCol = view.findViewById<View>(R.id.main_col) as CollapsingToolbarLayout? ?: return@bind null
            missingId = R.id.progressBar3
            val progressBar = view.findViewById<View>(R.id.progressBar3) as ProgressBar? ?: return@bind null
            missingId = R.id.sectionsPanel
            val sectionsPanel = view.findViewById<View>(R.id.sectionsPanel) as HorizontalScrollView? ?: return@bind null
            missingId = R.id.starts_section
            val startsSection = view.findViewById<View>(R.id.starts_section) as CardView? ?: return@bind null
            missingId = R.id.text_to_image_section
            val textToImageSection = view.findViewById<View>(R.id.text_to_image_section) as CardView? ?: return@bind null
            missingId = R.id.words_most_liked_section
            val wordsMostLikedSection = view.findViewById<View>(R.id.words_most_liked_section) as CardView? ?: return@bind null
            missingId = R.id.words_new_section
            val wordsNewSection = view.findViewById<View>(R.id.words_new_section) as CardView? ?: return@bind null
            missingId = R.id.words_random_section
            val wordsRandomSection = view.findViewById<View>(R.id.words_random_section) as CardView? ?: return@bind null
            // rootLayout is passed twice, once as the binding root and once as a named view.
            CatsFragmentBinding(
                rootLayout, adss, announcementPanel, announcementText, catsRecyclerView, catsToolbar,
                closeAnnouncement, rootLayout, decorationSection, mainAppBar, mainCol, progressBar,
                sectionsPanel, startsSection, textToImageSection, wordsMostLikedSection, wordsNewSection,
                wordsRandomSection
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The binding is non-null only from here until onDestroyView clears it. Every binding!! below
        // assumes it runs inside that window.
        this.binding = binding

        // Sets the title before the toolbar becomes the support action bar.
        binding.catsToolbar.setTitle(getString(R.string.app_name))

        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.catsToolbar)

        // Returns the root through the field that was just set.
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be collected. Any binding!! after this
        // point throws until the next onCreateView.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){

            R.id.display_night_mode -> {
                val context = requireContext()
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
                // Falls back to 1 when no NIGHT_MODE value has been saved.
                val nightMode = sharedPref.getInt("NIGHT_MODE", 1)
                // Maps the saved value to a list index: -1 gives index 2, 2 gives index 0, and any
                // other value, including the default 1, gives index 1.
                val checkedItem = when (nightMode) {
                    -1   -> 2
                    2    -> 0
                    else -> 1
                }

                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(getString(R.string.night_mode))
                // Saving the picked entry is left to this listener, which is given the same
                // preferences.
                val listener = PreferenceDialogClickListener(sharedPref, 0)
                // single-choice list of the themes, with the saved one checked
                // Index 2 can be checked, so themes_array needs at least three entries.
                builder.setSingleChoiceItems(R.array.themes_array, checkedItem, listener)
                // The dialog has no buttons, so the list listener is its only way to act on a
                // choice.
                builder.create().show()
            }


            R.id.searchMessages -> {
                // Safely nav to search from catsFragment to searchFragment
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    // launchSingleTop stops a second search screen from being stacked when search
                    // is already on top.
                    findNavController().navigate(R.id.action_catsFragment_to_searchFragment, null,
                        NavOptions.Builder().setLaunchSingleTop(true).build())
                } else {
                    // From any other destination, this branch only goes back up.
                    findNavController().navigateUp()
                }
            }

            R.id.cat_help -> {
                // Scrolls the list to the top, expands the app bar and scrolls the sections panel
                // fully left, so that the guide's target is on screen.
                binding!!.catsRecyclerView.scrollToPosition(CatsFragment.INITIAL_INDEX)
                binding!!.mainAppBar.setExpanded(true)
                binding!!.sectionsPanel.fullScroll(View.FOCUS_LEFT)
                try {
                    // Records that help was shown. A failure to save is ignored and the tour still
                    // runs.
                    AppPrefs.putBoolean(requireContext(), "cats_help", true)
                } catch (e: Exception) {
                    //ignore
                }
                // The guide is anchored to the view with the update_messages id in this fragment's
                // view tree.
                val target: View = binding!!.root.findViewById(R.id.update_messages)
                val title: String = getString(R.string.help_title_update)
                val text: String = getString(R.string.help_text_update)
                try {
                    val context = requireContext()
                    // The HelpTourCallback with selector 1 receives the guide's events. The one
                    // registered in init uses selector 0.
                    val guideListener = HelpTourCallback(this, 1)
                    val guide = GuideView.Builder(context).setTargetView(target)
                        .setGravity(Gravity.auto).setDismissType(DismissType.anywhere).setPointerType(PointerType.circle)
                        .setTitle(title)
                        .setContentText(text)
                        .setGuideListener(guideListener).build()
                    // Kept so onPause() can remove the guide from the window decor view.
                    helpTour = guide
                    // Any exception while building or showing the guide is swallowed, so the menu
                    // tap just does nothing.
                    guide.show()
                } catch (e: Exception) {
                    //ignore
                }
            }


            R.id.update_messages -> {
                // Same guard as search. The update runs only while the current destination is
                // catsFragment; otherwise it navigates up.
                if (findNavController().currentDestination?.id == R.id.catsFragment) {
                    (activity as HomeActivity?)?.let { host ->

                        MessageUpdater.update(host, UpdateMessagesCallback(host))

                    }
                } else {
                    findNavController().navigateUp()
                }
            }
        }

        // Every branch ends here, so the item is never reported as consumed and the framework may
        // still pass it on to other handlers.
        return false

    }

    override fun onPause() {
        // helpTour is assigned only once help has been opened. Reading it earlier would throw
        // UninitializedPropertyAccessException, hence the guard.
        if (this::helpTour.isInitialized) {
            (context as Activity?)!!.window.decorView.let {
                // ViewGroup.removeView does nothing if the guide is no longer a child, so pausing
                // again after the guide is dismissed is harmless.
                val decor = it as ViewGroup
                decor.removeView(helpTour)
            }
        }
        // The superclass is called after the guide has been removed.
        super.onPause()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {


        // Each clickable area gets its own CatsClickListener index: 0 for the announcement panel
        // and 1 to 6 for the section cards below.
        binding!!.announcementPanel.setOnClickListener(CatsClickListener(this,0))

        // The adapter is reattached here because each onCreateView inflates a new RecyclerView.
        binding!!.catsRecyclerView.adapter = categoryAdapter
        val recyclerView = binding!!.catsRecyclerView
        // fails early when the fragment is not attached
        requireContext()
        // The column count comes from a resource, so it can differ between configurations.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.cats_span))

        binding!!.textToImageSection.setOnClickListener(CatsClickListener(this,1))

        // Spacing is added only for grids of two or more columns. The decoration is added to the
        // new RecyclerView each time, so decorations do not pile up across view recreations.
        if (resources.getInteger(R.integer.cats_span) > 1) {
            val spacing = resources.getDimensionPixelSize(R.dimen.message_item_spacing_top)
            // The same spacing value is passed as the first three arguments and 0 as the fourth.
            binding!!.catsRecyclerView.addItemDecoration(SpacingItemDecoration(spacing, spacing, spacing, 0))
        }

        binding!!.decorationSection.setOnClickListener(CatsClickListener(this,2))

        binding!!.startsSection.setOnClickListener(CatsClickListener(this,3))

        binding!!.wordsNewSection.setOnClickListener(CatsClickListener(this,4))

        binding!!.wordsRandomSection.setOnClickListener(CatsClickListener(this,5))

        binding!!.wordsMostLikedSection.setOnClickListener(CatsClickListener(this,6))

    }

    /**
     * A position of -1 is dropped before any navigation check.
     */
    override fun onItemClick(pos: Int, actionType: ActionType) {

        if (pos == -1) return
        // navigate up when not on the cats screen
        try {
            // When the current destination is not catsFragment, the tap only navigates up. An
            // exception from the controller is ignored and the load below still runs.
            val destination = findNavController().currentDestination
            if (destination == null || destination.id != R.id.catsFragment) {
                findNavController().navigateUp()
                return
            }
        } catch (e: Exception) {/*ignore*/}

        try{
            // Skipped when the fragment has no context; errors from notifyAction are ignored.
            context?.let { AppPrefs.notifyAction(it) }
        }catch (e:Exception){/*ignore*/}

        // viewLifecycleOwner throws when there is no view, so this must run while the view exists.
        // The load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { CatsFragmentCategoryLoader(this@CatsFragment, pos).load() }

    }

    /**
     * Builds and shows the accept dialog; returns without a dialog when the fragment is detached
     * or another destination is current.
     */
    fun showAcceptDialog(){
        // No dialog is built unless isAdded holds and the current destination is catsFragment.
        if (!isAdded) return
        if (findNavController().currentDestination?.id != R.id.catsFragment) {
            return
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
        val dialogLayout: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_accept, null)
        val checkBox = dialogLayout.findViewById<CheckBox>(R.id.checkBox)
        // The accept button starts disabled. The checkbox listener attached next is given the
        // whole dialog layout.
        dialogLayout.findViewById<MaterialButton>(R.id.accept_btn).isEnabled = false
        // This finds the same checkbox as the checkBox value above.
        dialogLayout.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener(AcceptToggleListener(dialogLayout, 0))
        // LinkMovementMethod lets links in the checkBox2 text respond to taps.
        dialogLayout.findViewById<TextView>(R.id.checkBox2).movementMethod =
            LinkMovementMethod.getInstance()
        builder.setView(dialogLayout)
        val dialog = builder.create()
        // The dialog is shown before its accept button gets a click listener.
        dialog.show()
        // The click listener is attached only after create() has built the dialog, because the listener
        // needs both the dialog and the checkbox.
        dialogLayout.findViewById<MaterialButton>(R.id.accept_btn)
            .setOnClickListener(ToggleDialogClickListener(this, checkBox, dialog, 0))
    }

}
