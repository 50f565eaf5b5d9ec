/*
 * Shows the list of new messages in a RecyclerView whose adapter is dataHolder, with this fragment
 * as its click listener. A loading job starts from the constructor and waits until the fragment is
 * started. Item clicks arrive at onItemClick, which picks the action by the ordinal of the action
 * type. Some actions record the use on the IO dispatcher and then show an ad. Others navigate to
 * the message's detail or text, toggle a favorite, or load the message's category. The help menu
 * item shows a GuideView aimed at the font-size view, and onPause takes it off the window.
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
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdConfig
import app.home.AdClosedActionHandler
import app.home.MessageDirections
import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.databinding.FragmentNewMessagesBinding
import com.dorbelio.msgar.utils.AppPrefs
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import app.decor.ListSpacingItemDecoration
import app.messages.HelpTipClickListener
import app.messages.recordMessageUse
import app.messages.toggleMessageFavorite
import app.messages.loadCategoryForMessage
import app.messages.NewMessagesLoadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import action.ActionType
import types.ListType
import app.viewmodel.MessageListsViewModel

class NewMessagesFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var binding: FragmentNewMessagesBinding? = null
    /**
     * Set only when the help guide is shown, which is why onPause checks isInitialized before
     * reading it.
     */
    lateinit var mGuideView: GuideView

    init {
        // lifecycleScope exists from construction. launchWhenStarted suspends the block until the
        // fragment reaches STARTED and pauses it whenever the fragment drops below that state.
        lifecycleScope.launchWhenStarted { NewMessagesLoadJob(this@NewMessagesFragment).run() }
    }

    /**
     * The lazy factory runs on first access and requires an attached activity whose application is
     * a StatusApplication.
     */
    val messageListsViewModel: MessageListsViewModel by viewModels { ViewModelFactory((requireActivity().application as StatusApplication).repository, 1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Called only because onCreate enabled setHasOptionsMenu(true).
        inflater.inflate(R.menu.default_messages_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_new_messages, container, false)

        // Returns Nothing so the `?:` results are non-null.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val toolbar = view.findViewById<Toolbar>(R.id.msg_toolbar)
            ?: missingView(R.id.msg_toolbar)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar_NewMessages)
            ?: missingView(R.id.progressBar_NewMessages)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
            ?: missingView(R.id.recyclerview)
        binding = FragmentNewMessagesBinding(
            view as ConstraintLayout,
            toolbar,
            progressBar,
            recyclerView
        )
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item does anything here; an exception while building or showing the guide
        // is absorbed and no guide appears.
        if (item.itemId == R.id.messages_cat_help) {
            try {
                val context = requireContext()
                val title = getString(R.string.help_title_font_size)
                val contentText = getString(R.string.help_text_font_size)
                val targetView = binding!!.root.findViewById<View>(R.id.messages_font_size)
                val builder = GuideView.Builder(context).setTargetView(targetView)
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.targetView)
                    .setPointerType(PointerType.arrow)
                builder.setTitle(title)
                if (contentText != null) {
                    builder.setContentText(contentText)
                }
                builder.setGuideListener(HelpTipClickListener(this, 0))
                val guideView = builder.build()
                // Kept in the field so onPause can detach this guide.
                mGuideView = guideView
                guideView.show()
            } catch (e: Exception) {
            }
        }
        super.onOptionsItemSelected(item)
        // Always returns false, which reports every item, including the help item, as not consumed
        // by this fragment.
        return false
    }

    override fun onPause() {
        super.onPause()
        if (::mGuideView.isInitialized) {
            // The guide is removed from the activity window's decor view, so it does not stay on
            // screen after the fragment pauses.
            val decorView = (context as Activity?)!!.window.decorView as ViewGroup
            decorView.removeView(mGuideView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val UiMessageItem = dataHolder

        // Registers this fragment, so clicks on the adapter's items reach onItemClick.
        UiMessageItem.onItemClickListener = this
        UiMessageItem.listType = ListType.NEW

        context?.let {
            // Assigned only with a context; otherwise the layoutManager value already held is
            // used.
            layoutManager = LinearLayoutManager(it)
        }

        binding!!.recyclerview.layoutManager = layoutManager
        // Each onViewCreated gets a freshly inflated RecyclerView, so this decoration is added
        // once per view and does not pile up.
        binding!!.recyclerview.addItemDecoration(
            ListSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
            ))

        val appBarConfiguration = AppBarConfiguration(findNavController().graph)
        val msgToolbar: Toolbar = binding!!.msgToolbar

        // The adapter is attached last, after the layout manager and spacing are in place.
        binding!!.recyclerview.adapter = UiMessageItem
    }

    override fun onItemClick(position: Int, actionType: ActionType) {
        // Calls with RecyclerView.NO_POSITION are ignored.
        if (position != RecyclerView.NO_POSITION) {
            context?.let {
                // Runs for every valid position, including ordinals that no branch below handles,
                // such as 0 or 8.
                AppPrefs.notifyAction(it)
            }
            val uiMessageItem = dataHolder
            // Actions are told apart by the ordinal of the action type.
            when (actionType.ordinal) {
                1, 2, 3, 4, 13 -> {
                    // Launched in the fragment's scope rather than the view's, so recording the
                    // use continues after the view is destroyed. The ad is shown at the same time,
                    // and AdClosedActionHandler receives the position and action type.
                    lifecycleScope.launch(Dispatchers.IO) { recordMessageUse(this@NewMessagesFragment, position) }
                    AdConfig.showAd(requireActivity(), AdClosedActionHandler(position, actionType, this, requireActivity()))
                }

                5 -> {
                    // The cast is outside the try, so an item that is not a StatusMessageDetail
                    // throws out of onItemClick; in branch 6 the same cast sits inside the try.
                    val directions = MessageDirections.fromDetail(
                        uiMessageItem.getItem(position) as StatusMessageDetail
                    )
                    try {
                        // Navigation throws when the current destination has no matching action,
                        // for instance after an earlier navigation already left; the catch absorbs
                        // this.
                        findNavController().navigate(directions)
                    } catch (e: Exception) {
                    }
                }

                6 -> {
                    try {
                        val directions = MessageDirections.fromText(
                            (uiMessageItem.getItem(position) as StatusMessageDetail).text
                        )
                        findNavController().navigate(directions)
                    } catch (e: Exception) {
                    }
                }

                7 -> {
                    // Runs in the view's scope, so it is cancelled if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch { toggleMessageFavorite(this@NewMessagesFragment, position) }
                }

                9 -> {
                    // The item is read before launching, so the coroutine works with the message
                    // that was at that position when it was clicked.
                    val statusMessageDetail = uiMessageItem.getItem(position) as StatusMessageDetail
                    viewLifecycleOwner.lifecycleScope.launch {
                        loadCategoryForMessage(this@NewMessagesFragment, statusMessageDetail)
                    }
                }
            }
        }
    }

}
