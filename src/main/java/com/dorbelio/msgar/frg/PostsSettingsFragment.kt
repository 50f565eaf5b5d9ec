/*
 * Shows a list of UserPostModel posts loaded through PostsSettingsLoader, along with an editor for
 * the saved display name. The view binding exists only between onCreateView and onDestroyView,
 * while the FeedAdapter lives as long as the fragment instance. onViewCreated wires the adapter,
 * toolbar and listeners, and starts a load in the view lifecycle scope only when the adapter holds
 * no items. Row actions come back through onItemClick. Copy and the two share actions work on the
 * item's msg text directly. Like toggling goes to ToggleLikeTask, and deletion goes through a
 * confirmation dialog whose positive button runs PostDeleteDialogListener.
 */
package com.dorbelio.msgar.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.FeedAdapter
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.databinding.FragmentSettingsPostsBinding
import com.dorbelio.msgar.db.StatusAppDatabase
import app.decor.ListSpacingItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.home.DialogButtonListener
import kotlinx.coroutines.launch
import listener.OnItemClickListener
import app.repo.StatusMessageRepository
import app.messages.PostDeleteDialogListener
import app.messages.PostsSettingsClickListener
import app.messages.PostsSettingsLoader
import app.messages.ToggleLikeTask
import app.share.MessageActions
import action.ActionType
import types.ListType
import com.dorbelio.msgar.utils.AppPrefs
import watchers.DisplayNameWatcher

class PostsSettingsFragment : Fragment(), OnItemClickListener {

    /**
     * Non-null only from onCreateView until onDestroyView. Every binding!! below relies on being
     * called inside that window and throws outside it.
     */
    @JvmField var binding: FragmentSettingsPostsBinding? = null
    /**
     * Created once per fragment instance rather than per view, so its items survive a view
     * re-creation. That is why onViewCreated loads only when the list is empty.
     */
    @JvmField val adapter = FeedAdapter()

    companion object {
        const val defaultCode = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // fails early if the fragment is not attached
        requireContext()
        setHasOptionsMenu(true)



    }





    // Initialize Room Database
    private val database: StatusAppDatabase by lazy {
        // Lazy, so getInstance runs on first use, in onViewCreated or onItemClick. By then the
        // fragment is attached and requireContext succeeds.
        StatusAppDatabase.getInstance(requireContext())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingsPostsBinding.inflate(inflater, container, false)

        // use the toolbar as the action bar
        val activity = activity as AppCompatActivity
        // The cast throws if the host activity is not an AppCompatActivity. The binding's toolbar
        // becomes the activity's action bar while this view is shown.
        activity.setSupportActionBar(binding!!.postsSettingToolbar)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Sets up the recycler view, toolbar, and click listeners for the posts settings screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Set up the adapter and click listeners
        adapter.onItemClickListener = this
        adapter.listType = ListType.NEW

        // Set up the recycler view layout manager and spacing
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerview.layoutManager = layoutManager
        val topSpacingDecoration = ListSpacingItemDecoration(
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
            resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
        )
        binding!!.recyclerview.addItemDecoration(topSpacingDecoration)

        // Set up the toolbar
        val navController = findNavController()
        // Built from the whole graph, so the graph's start destination counts as top level and the
        // toolbar shows an Up arrow elsewhere.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.postsSettingToolbar.setupWithNavController(
            navController, appBarConfiguration
        )

        // Set up click listeners
        binding!!.myNameText.setOnClickListener(PostsSettingsClickListener(this, 0))
        binding!!.displayNameInputLayout.editText?.addTextChangedListener(DisplayNameWatcher(this))
        binding!!.displayNameInputLayout.setEndIconOnClickListener(PostsSettingsClickListener(this, 1))

        // Set up the name input field
        val context = context
        if (context != null) {
            // A fixed default is returned when no name has been stored. If the fragment is
            // detached, this block is skipped and the editor stays empty.
            val savedName = AppPrefs.getDisplayName(context, "الكاتب")

            binding!!.nameEditor.setText(savedName)

        }

        // Set up the recycler view adapter and load data if necessary
        binding!!.recyclerview.adapter = adapter
        // Returning to this screen reuses the filled adapter instead of loading the items a second
        // time. The loader runs in the view's scope, so it is cancelled if the view is destroyed
        // before it finishes.
        if (adapter.items.isEmpty()) {
            val dao = database.statusDao()!!
            val repository = StatusMessageRepository(dao, "0")
            viewLifecycleOwner.lifecycleScope.launch {
                PostsSettingsLoader(
                    repository,
                    this@PostsSettingsFragment
                ).load()
            }
        }


    }

    override fun onItemClick(position: Int, action: ActionType) {
        // -1 is the value RecyclerView uses for NO_POSITION. Ignoring it keeps the adapter.items
        // lookups below to real indexes.
        if (position != -1){
            when (action) {
                ActionType.COPY -> {

                    // Each branch casts the item to UserPostModel, so any other type at that
                    // position throws ClassCastException.
                    MessageActions.copyToClipboard(requireContext(),(adapter.items[position] as UserPostModel).msg)
                    context?.let { AppPrefs.showToast(it, R.string.msg_copied, Toast.LENGTH_SHORT) }
                }

                ActionType.SHARE -> {
                    MessageActions.shareText(requireContext(),(adapter.items[position] as UserPostModel).msg)
                }

                ActionType.SHARE_WHATSAPP -> {
                    // Unlike SHARE, this passes a fixed package name along with the text.
                    MessageActions.shareToPackage(requireContext(),(adapter.items[position] as UserPostModel).msg, "com.whatsapp")
                }

                ActionType.FAV -> {


                    // The like state is toggled in the view lifecycle scope, which is cancelled
                    // with the view.
                    val dao = database.statusDao()!!
                    // The repository is rebuilt on each tap with the same arguments used for
                    // loading in onViewCreated.
                    val repository = StatusMessageRepository(dao, "0")
                    viewLifecycleOwner.lifecycleScope.launch {
                        ToggleLikeTask(
                            this@PostsSettingsFragment,
                            position,
                            repository
                        ).run()
                    }

                }

                ActionType.DELETE -> {
                    // The item is taken before the dialog opens, so the listener gets the item
                    // that was tapped along with its position at tap time.
                    val item = adapter.items[position] as UserPostModel
                    // When the fragment is detached, activity is null and builder stays null.
                    // Every following ?. call is then skipped and no dialog appears.
                    val builder = activity?.let { MaterialAlertDialogBuilder(it, 0) }
                    builder?.setMessage(R.string.delete_post_confirm)
                    builder?.setPositiveButton(
                        R.string.action_delete,
                        PostDeleteDialogListener(this, item, position, builder))
                    builder?.setNegativeButton(R.string.cancel, DialogButtonListener(12))
                    builder?.create()?.show()
                }

                else -> {}
            }
        }
    }

}
