/*
 * Shows the favorite messages of one category in a list under its own toolbar, and turns taps on
 * list items into background jobs, ads or navigation. The view model is built lazily from a
 * repository over the app database's status DAO and the `cat` navigation argument, and its
 * `favoriteMessagesLive` feeds `dataHolder.submitList`. The binding exists only between
 * `onCreateView` and `onDestroyView`, so every `binding!!` use must stay inside that window.
 * `onViewCreated` sets up the layout manager, item spacing, toolbar navigation, adapter and
 * observer in turn, then logs a `screen_view` analytics event.
 */
package com.dorbelio.msgar.frg

import ads.AdConfig
import app.home.AdClosedActionHandler
import app.home.MessageDirections
import app.messages.FavMessageUseJob
import app.messages.ToggleFavoriteJob
import app.repo.StatusMessageRepository
import app.viewmodel.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorbelio.msgar.R
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.databinding.FragmentFavMessagesBinding
import app.decor.ListSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import action.ActionType
import types.ListType
import app.viewmodel.MessageListsViewModel

class FavMessagesFragment : BaseFragment() {

    private val args: FavMessagesFragmentArgs by navArgs()
    private var binding: FragmentFavMessagesBinding? = null
    /**
     * The factory runs on the first access of `messageListsViewModel`, which is in
     * `onViewCreated`, so `requireContext()` and `args` are available by then; `args.cat` picks
     * which category the repository reads.
     */
    private val messageListsViewModel: MessageListsViewModel by viewModels {
        ViewModelFactory(StatusMessageRepository(StatusAppDatabase.getDatabase(requireContext()).statusDao(), args.cat), 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fav_messages_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentFavMessagesBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)!!.setSupportActionBar(this.binding!!.favMsgToolbar)
        return this.binding!!.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removing the observers here makes `hasObservers()` return false the next time the view
        // is created, so the guard in `onViewCreated` attaches a fresh observer to the new view
        // lifecycle.
        messageListsViewModel.favoriteMessagesLive.removeObservers(getViewLifecycleOwner())

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dataHolder.onItemClickListener = this
        dataHolder.listType = ListType.FAV

        // With no context, `layoutManager` keeps whatever value it already held.
        if (context != null)
            layoutManager =
                LinearLayoutManager(
                    context
                )
        binding!!.recyclerview.layoutManager = layoutManager

        binding!!.recyclerview.addItemDecoration(
            ListSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
            )
        )

        val navController = findNavController()

        // Built from the whole graph, so only the graph's start destination counts as top level;
        // on any other destination the toolbar shows an up arrow handled by the nav controller.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val toolbar = binding!!.favMsgToolbar
        toolbar.title = args.title


        toolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )

        dataHolder.listType = ListType.FAV
        binding!!.recyclerview.adapter = dataHolder


        // Skipping when an observer already exists avoids submitting every list change twice.
        if (!messageListsViewModel.favoriteMessagesLive.hasObservers()) {
            messageListsViewModel.favoriteMessagesLive.observe(
                viewLifecycleOwner
            ) {
                @Suppress("UNCHECKED_CAST")
                dataHolder.submitList(it as List<StatusMessageDetail>?)
            }
        }

        var params = Bundle()
        // The screen name is "Fav" joined to the title, so a title of "Love" is logged as
        // "FavLove".
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Fav${args.title}")
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Fav Messages")
        // If the analytics call throws, the exception is swallowed so the screen still shows.
        try {
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.logEvent("screen_view", params)
        } catch (e: Exception) {

        }


    }

    override fun onItemClick(position: Int, action: ActionType) {

        // A position of -1 means the tap has no item, so nothing is done.
        if (position == -1) return

        // actions are matched by their ordinal in ActionType
        when (action.ordinal) {
            // For ordinals 1 to 4 and 13, recording the item's use runs on the IO dispatcher,
            // while the ad is shown at once on the caller's thread. The close handler gets the
            // position, the action, the fragment and the activity.
            1, 2, 3, 4, 13 -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    FavMessageUseJob(this@FavMessagesFragment, position).run()
                }
                AdConfig.showAd(requireActivity(), AdClosedActionHandler(position, action, this, requireActivity()))
            }

            // Ordinal 5 passes the whole item to the detail screen; navigation failures are
            // ignored.
            5 -> {
                val directions = MessageDirections.fromDetail(
                    dataHolder.getItem(position) as StatusMessageDetail
                )
                try {
                    findNavController().navigate(directions)
                } catch (e: Exception) {
                }
            }

            // The outer try also catches a bad position or a failed cast while reading the item's
            // text.
            6 -> try {
                val directions = MessageDirections.fromText(
                    (dataHolder.getItem(position) as StatusMessageDetail).text
                )
                try {
                    findNavController().navigate(directions)
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }

            // Ordinal 7 toggles the favorite in `scope` rather than on the IO dispatcher used for
            // ordinals 1 to 4 and 13; other ordinals do nothing.
            7 -> scope.launch {
                ToggleFavoriteJob(this@FavMessagesFragment, position).run()
            }
        }
    }


}
