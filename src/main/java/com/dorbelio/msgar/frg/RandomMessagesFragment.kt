/*
 * Shows the list that MessageListsViewModel exposes for ListType.RAN, using the dataHolder adapter
 * and layoutManager inherited from BaseFragment. onViewCreated sets up the recycler and toolbar,
 * and registers a LiveData observer that submits each list and hides the progress bar. It then
 * logs a screen_view analytics event. The help menu item opens a GuideView aimed at the font-size
 * item, which onPause removes from the window. Row taps either toggle a favourite or navigate to
 * another destination. Share and copy taps start RandomMessageUseJob on the IO dispatcher and show
 * an ad whose AdClosedActionHandler receives the position and action.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.AdClosedActionHandler
import app.home.MessageDirections
import app.messages.MessageCategoryItem
import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.StatusApplication
import ads.AdConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.databinding.FragmentRandomMessagesBinding
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import app.decor.ListSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messages.RandomMessageUseJob
import app.messages.RandomFavoriteToggleJob
import action.ActionType
import types.ListType
import com.dorbelio.msgar.utils.AppPrefs
import app.viewmodel.MessageListsViewModel

/**
 * Shows random messages from the MessageListsViewModel list for ListType.RAN; list state comes from
 * BaseFragment's dataHolder and layoutManager.
 */
class RandomMessagesFragment : BaseFragment() {

    private var binding: FragmentRandomMessagesBinding? = null
    /**
     * viewModels scopes the model to this fragment. The factory runs only on first access, which
     * needs an attached activity whose application is a StatusApplication.
     */
    private val messageListsViewModel: MessageListsViewModel by viewModels {
        ViewModelFactory((requireActivity().application as StatusApplication).repository, 1) }
    /**
     * Set only when the help item builds a guide successfully. onPause checks isInitialized before
     * touching it.
     */
    private lateinit var mGuideView: GuideView
    companion object {
        const val defaultCode = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)


    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.default_messages_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRandomMessagesBinding.inflate(inflater, container, false)


        val activity = activity as AppCompatActivity
        // Same cast rule as the other fragments: the host must be an AppCompatActivity, or this
        // throws.
        activity.setSupportActionBar(binding!!.ranMsgToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws, so nothing may touch the binding once the view
        // is destroyed.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.messages_cat_help) {
            try {
                // Show a guide pointing to the font size item in the toolbar
                val context = requireContext()
                val title = getString(R.string.help_title_font_size)
                val text = getString(R.string.help_text_font_size)
                // Looked up under the binding root, where the toolbar hosts its menu views. Any
                // exception while building or showing the guide is swallowed, so a help tap cannot
                // crash the screen.
                val menuItemView = binding!!.root.findViewById<View>(R.id.messages_font_size)
                val guideBuilder = GuideView.Builder(context).setTargetView(menuItemView)
                    .setGravity(Gravity.center)
                    .setDismissType(DismissType.targetView)
                    .setPointerType(PointerType.arrow)
                guideBuilder.setTitle(title)
                if (text != null) {
                    guideBuilder.setContentText(text)
                }
                mGuideView = guideBuilder.build()
                mGuideView.show()
            } catch (e: Exception) {
            }
        }

        super.onOptionsItemSelected(item)
        return false // perform the default action
    }

    override fun onPause() {
        super.onPause()
        // The guide is removed from the window's decor view so it does not stay over other screens
        // after a pause. The field keeps its value, so every later pause repeats the removal.
        if (::mGuideView.isInitialized) {
            val activity = context as Activity?
            val decorView = activity!!.window.decorView as ViewGroup
            decorView.removeView(mGuideView)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        dataHolder.onItemClickListener = this
        // The adapter is given ListType.NEW, while the data observed below comes from
        // ListType.RAN.
        dataHolder.listType = ListType.NEW

        if (context != null) {
            // With no context, the layoutManager inherited from BaseFragment is kept unchanged.
            layoutManager = LinearLayoutManager(context)
        } // select a layout manager


        binding!!.recyclerview.layoutManager = layoutManager
        val topSpacingDecoration = ListSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
        )
        // Each view creation brings a new RecyclerView, so the decoration is added once per view.
        binding!!.recyclerview.addItemDecoration(topSpacingDecoration)



        // Set up toolbar navigation
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.ranMsgToolbar.setupWithNavController(navController, appBarConfiguration)


        binding!!.recyclerview.adapter = dataHolder


        val listType = ListType.RAN
        // The observer is registered only when the LiveData has none. Observers bound to an
        // earlier view's lifecycle are dropped when that view is destroyed, so a re-created view
        // registers again. LiveData then redelivers its current list to the new observer.
        if (!messageListsViewModel.liveDataFor(listType).hasObservers()) {
            binding!!.progressBarNewMessages.visibility = View.VISIBLE
            messageListsViewModel.liveDataFor(listType)
                .observe(viewLifecycleOwner, Observer<List<StatusMessageDetail>> {
                    dataHolder.submitList(it)
                    // The spinner shown above is hidden on the first delivery, even when the list
                    // is empty.
                    binding!!.progressBarNewMessages.visibility = View.GONE })
        }


        try {
            //Logging Event
            val bundle = Bundle()
            // screen_name and screen_class ride along with the screen_view event. Any exception
            // while logging is ignored.
            bundle.putString("screen_name", "Ran Messages")
            bundle.putString("screen_class", "Ran Messages")
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("screen_view", bundle)

        }catch (e:Exception){

        }


    }

    override fun onItemClick(position: Int, action: ActionType) {

        if (position != -1) {
            val context = context
            // AppPrefs.notifyAction runs for every valid position before dispatch, including
            // actions that fall into the empty else branch.
            context?.let { AppPrefs.notifyAction(it) }

            when (action) {
                /* the action of fav icon */
                ActionType.FAV -> {
                    // Launched in the view's scope, so the toggle is cancelled if the view goes
                    // away first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        RandomFavoriteToggleJob(
                            this@RandomMessagesFragment,
                            position
                        ).execute()
                    }
                }
                /* the action of read  icon */
                ActionType.EDIT -> {

                    val data = dataHolder.getItem(position)
                    // This cast sits outside the try, so a non-StatusMessageDetail item throws
                    // here. Only navigation failures are swallowed.
                    val direction = MessageDirections.fromDetail(data as StatusMessageDetail)
                    try {
                        findNavController()
                            .navigate(direction)
                    }catch (e:Exception){

                    }

                }
                /*the action of the share started here after get the action the fetch job will queued.*/
                ActionType.SHARE_MESSENGER,
                ActionType.SHARE_BARCODE,
                ActionType.COPY,
                ActionType.SHARE_ALL,
                ActionType.SHARE_WHATSAPP ->{
                    // These actions use the fragment's scope on the IO dispatcher, so the job can
                    // outlive the view until the fragment itself is destroyed. The ad is requested
                    // straight after, without waiting for the job. Its handler gets the position
                    // and action so the chosen action can be carried out once the ad closes.
                    lifecycleScope.launch(Dispatchers.IO) {
                        RandomMessageUseJob(
                            this@RandomMessagesFragment,
                            position
                        ).execute()
                    }
                    AdConfig.showAd(requireActivity(), AdClosedActionHandler(position, action, this, requireActivity()))
                }
                ActionType.DRAW -> {
                    try {
                        // Here the cast is inside the try, so a wrong item type is swallowed along
                        // with navigation errors, unlike EDIT and SHOW_CAT.
                        val text = (dataHolder.getItem(position) as StatusMessageDetail).text

                        val direction = MessageDirections.fromText(text)
                        findNavController()
                            .navigate(direction)
                    }catch (e:Exception){

                    }


                }

                /* opens the message's category */
                ActionType.SHOW_CAT ->{

                    val message = dataHolder.getItem(position) as StatusMessageDetail
                    // The direction is built from the message's id, categoryCode and name, with
                    // two fixed zero arguments in between.
                    val direction = MessageCategoryItem(message.id, 0, 0, message.categoryCode, message.name)
                    try {
                        findNavController()
                            .navigate(direction)
                    }catch (e:Exception){

                    }


                }
                else -> {}
            }

        }
    }

}
