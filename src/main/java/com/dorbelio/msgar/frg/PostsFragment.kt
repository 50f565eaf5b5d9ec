/*
 * Shows a feed of user posts in a RecyclerView, asks the user to accept terms before first use,
 * and routes each item action to analytics, ads, navigation, sharing or a like toggle. Posts load
 * from two places: a job queued in init that waits for the STARTED state, and onViewCreated when
 * the adapter is still empty. Paging works by passing the last shown post to loadPosts. The
 * adapter belongs to the fragment instance and keeps its items across view recreation, while
 * binding exists only between onCreateView and onDestroyView. Helper jobs and listeners receive
 * the fragment itself and reach its adapter, binding, databases and methods through it.
 */
package com.dorbelio.msgar.frg

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.FirebaseDatabase
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.LoadMoreModel
import com.dorbelio.msgar.data.StatusMessageAdapter
import com.dorbelio.msgar.data.StatusMessageDetail
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.databinding.FragmentPostsBinding
import com.dorbelio.msgar.db.PostsAppDatabase
import com.dorbelio.msgar.db.StatusAppDatabase

import app.viewmodel.PostsFeedViewModel
import app.viewmodel.CounterViewModel

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.ads.AdClosedListener
import ads.AdConfig
import com.google.firebase.analytics.FirebaseAnalytics

import listener.OnItemClickListener

import app.messages.LikeToggleJob
import app.messages.LoadPostsJob
import app.messages.PostAdClosedListener
import app.messages.PostOptionsClickListener
import app.messages.PostsCancelListener
import posts.PostsFragmentDirections
import app.messages.PostsLoadJob

import app.decor.SpacingItemDecoration
import app.repo.StatusMessageRepository
import app.share.MessageActions
import app.home.AcceptToggleListener
import app.home.ToggleDialogClickListener
import action.ActionType
import types.ListType
import com.dorbelio.msgar.utils.AppPrefs

/**
 * The adapter sends clicks here through OnItemClickListener, with the row position and the
 * ActionType the user picked.
 */
class PostsFragment : Fragment() , OnItemClickListener {
    /**
     * Every access below uses !!, so it may only be read while the view exists, between
     * onCreateView and onDestroyView.
     */
    @JvmField var binding: FragmentPostsBinding? = null
    /**
     * Shared with the host activity. postsFeedViewModel below is scoped to this fragment only.
     */
    internal val postsViewModel: CounterViewModel by activityViewModels()
    /**
     * Created once per fragment instance, so its items survive when the view is destroyed and
     * rebuilt, and onViewCreated skips reloading when they are already present.
     */
    @JvmField val adapter: StatusMessageAdapter = StatusMessageAdapter()

    internal val postsFeedViewModel: PostsFeedViewModel by viewModels()
    val scope = CoroutineScope(Job())

    /**
     * The lazy initializer defers requireContext until first use, which must happen after the
     * fragment is attached or it throws IllegalStateException.
     */
    internal val statusDatabase by lazy {
        StatusAppDatabase.getInstance(requireContext())
    }
    /**
     * Deferred for the same reason as statusDatabase: requireContext needs an attached fragment.
     */
    internal val postsDatabase by lazy {
        PostsAppDatabase.getDatabase(requireContext())
    }

    /**
     * Runs at construction, before onCreate, and launchWhenStarted holds the job until the
     * lifecycle first reaches STARTED, suspending it while the fragment is below that state.
     */
    init {
        lifecycleScope.launchWhenStarted { PostsLoadJob(this@PostsFragment).execute() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is skipped when no context is available or the fragment is not added.
        context?.let {
            // Until the "ugc" flag is set, the user has to accept the terms dialog
            if (!AppPrefs.getBoolean(
                    it,
                    "ugc",
                    false
                )
            ) {
                if (isAdded) {
                    val dialogBuilder = MaterialAlertDialogBuilder(
                        requireContext()
                    )
                    // The cancel listener gets the fragment, so dismissing the dialog without
                    // accepting is handled against this fragment.
                    dialogBuilder.setOnCancelListener(PostsCancelListener(this@PostsFragment))
                    val view = LayoutInflater.from(requireContext()).inflate(
                        R.layout.dialog_accept,
                        null
                    )
                    val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
                    // The accept button starts disabled, and the checkbox listener receives the
                    // whole inflated view, which lets it reach the button from the checkbox state.
                    view.findViewById<MaterialButton>(R.id.accept_btn).isEnabled = false
                    // Looks up the same checkbox id again, so it is the same view as checkBox
                    // above.
                    view.findViewById<CheckBox>(R.id.checkBox)
                        .setOnCheckedChangeListener(AcceptToggleListener(view, 1))
                    val termsText = view.findViewById<TextView>(R.id.checkBox2)
                    // Without LinkMovementMethod, links in this TextView would show but not
                    // respond to taps.
                    termsText.movementMethod = LinkMovementMethod.getInstance()
                    dialogBuilder.setView(view)
                    val dialog = dialogBuilder.create()
                    // The accept click listener is attached after show(), and it receives the
                    // checkbox together with the created dialog.
                    dialog.show()
                    // This is set after create() because the listener needs the dialog instance.
                    view.findViewById<MaterialButton>(R.id.accept_btn)
                        .setOnClickListener(ToggleDialogClickListener(this, checkBox, dialog, 1))
                }
            }
        }

        // Without this call onCreateOptionsMenu would not be called and posts_menu would never
        // appear.
        setHasOptionsMenu(true)

    }

    /**
     * Only inflates the menu, and onOptionsItemSelected handles the taps.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.posts_menu,
            menu
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPostsBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.postsToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view references are dropped here, and the adapter with its items stays on the
        // fragment.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController()
        // Navigates to the destination whose id matches the menu item id and returns false when no
        // destination matches.
        return item.onNavDestinationSelected(navController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter.onItemClickListener = this
        // The adapter is told which kind of list it renders before it gets attached to the
        // RecyclerView.
        adapter.listType = ListType.NEW
        binding!!.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        // The same dimension is passed as all three spacing values.
        binding!!.recyclerview.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.images_quick_access_card_radius),
                resources.getDimensionPixelSize(R.dimen.images_quick_access_card_radius),
                resources.getDimensionPixelSize(R.dimen.images_quick_access_card_radius), 1
            )
        )
        binding!!.recyclerview.adapter = adapter


        val navController = findNavController()
        // Building the configuration from the graph makes the graph's start destination the only
        // top-level one, so the toolbar shows an Up arrow everywhere else.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding!!.postsToolbar.setupWithNavController(navController, appBarConfiguration)


        binding!!.recyclerview.adapter = adapter
        context?.let {
            // When offline, a toast is shown and the fragment navigates up, but the method keeps
            // running into the load step below.
            if (!AppPrefs.isOnline(it)) {
                AppPrefs.showToast(it, R.string.no_connection)
                findNavController().navigateUp()
            }
        }

        try{
            // Loading only on an empty adapter keeps a returning view from fetching the first page
            // again over items that are already shown.
            if(adapter.items.isEmpty())
                loadPosts(null)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onItemClick(position: Int, action: ActionType) {
        try {
            // -1 is RecyclerView.NO_POSITION, which comes up when the row is no longer bound to an
            // adapter position.
            if (position != -1) {
                context?.let {
                    AppPrefs.hideKeyboard(it)
                }
                if (adapter.items[position] is UserPostModel) {

                    val model = adapter.items[position] as UserPostModel
                    val bundle = bundleOf(
                        "itemId" to model.id,
                    )
                    // Only these six actions log POST_USE, with the post id in the bundle, and
                    // FAV, LINK, OPTIONS and LOAD_MORE do not log it.
                    if (action == ActionType.COPY || action == ActionType.SHARE_ALL ||
                        action == ActionType.SHARE_WHATSAPP || action == ActionType.SHARE_MESSENGER ||
                        action == ActionType.EDIT || action == ActionType.DRAW
                    )
                        // An analytics failure is swallowed so the action itself still runs.
                        try {
                            FirebaseAnalytics.getInstance(requireContext()).logEvent("POST_USE", bundle)
                        } catch (e: Exception) {
                        }

                    when (action) {
                        ActionType.FAV -> {
                            val database = statusDatabase.statusDao()!!
                            val repository = StatusMessageRepository(database, "0")
                            // Tied to the view lifecycle, so the toggle is cancelled if the view
                            // is destroyed before it finishes.
                            viewLifecycleOwner.lifecycleScope
                                .launch {
                                    LikeToggleJob(model, repository, this@PostsFragment, position).run()
                                }
                        }
                        ActionType.SHARE_WHATSAPP -> {
                            // Each share, copy and draw action shows an ad first, and the listener
                            // given the model carries out the action after the ad closes.
                            AdConfig.showAd(
                                requireActivity(),
                                PostAdClosedListener(this, 3, model)
                            )
                        }
                        ActionType.DRAW -> {
                            activity?.let {
                                AdConfig.showAd(
                                    it,
                                    PostAdClosedListener(this, 1, model)
                                )
                            }
                        }
                        ActionType.EDIT -> {
                            // The directions are built before the ad is shown, and display_name
                            // fills two fields of the detail object.
                            val directions = PostsFragmentDirections.actionPostsToMessageDetail(
                                StatusMessageDetail(
                                    0, model.msg, model.display_name, model.display_name, "0",
                                    false, false, false, "", ""
                                )
                            )
                            activity?.let {
                                // Navigation happens only in the ad-closed callback, so the
                                // fragment must still have a NavController at that time.
                                AdConfig.showAd(it, AdClosedListener {
                                    findNavController().navigate(directions)
                                })
                            }
                        }
                        ActionType.LINK -> {
                            // The post id is appended to a fixed link, and the result goes to the
                            // system share flow as plain text.
                            val text = "https://app.example/post/${model.id}"
                            MessageActions.shareText(requireContext(), text)
                        }
                        ActionType.SHARE_MESSENGER -> {
                            AdConfig.showAd(
                                requireActivity(),
                                PostAdClosedListener(model, this)
                            )
                        }
                        ActionType.SHARE_ALL -> {
                            AdConfig.showAd(
                                requireActivity(),
                                PostAdClosedListener(this, 0, model)
                            )
                        }
                        ActionType.COPY -> {
                            AdConfig.showAd(
                                requireActivity(),
                                PostAdClosedListener(this, 4, model)
                            )
                        }
                        ActionType.OPTIONS -> {
                            showPostOptions(
                                model,
                                position
                            )
                        }
                        ActionType.LOAD_MORE -> {
                            try {
                                FirebaseAnalytics.getInstance(requireContext()).logEvent("POST_LOAD_MORE", null)
                            } catch (e: Exception) {
                            }
                            // Passing the clicked post as the last post makes the next page start
                            // after it.
                            loadPosts(model)
                        }
                        else -> {}
                    }

                } else if (adapter.items[position] is LoadMoreModel) {
                    // For a load-more row, the item just above it serves as the last post, which
                    // assumes position is above 0 and that item is a UserPostModel; otherwise the
                    // exception is caught below.
                    loadPosts((adapter.items[position - 1] as UserPostModel))
                }
            }
        } catch (e: Exception) {
            // Any failure in click handling is printed and swallowed, so one bad row never crashes
            // the screen.
            e.printStackTrace()
        }
    }

    /**
     * null requests the first page. The job runs on Dispatchers.IO in the view lifecycle scope, so
     * it needs an existing view and is cancelled when the view is destroyed.
     */
    fun loadPosts(lastPost: UserPostModel?) {
        viewLifecycleOwner.lifecycleScope
            .launch(Dispatchers.IO) {
                LoadPostsJob(this@PostsFragment, lastPost).run()
            }
    }

    fun reportPost(post: UserPostModel) {
        try {
            // push() creates a child with a new generated key, so reporting the same post twice
            // stores two separate entries.
            val reportRef = FirebaseDatabase.getInstance().reference.child("post_reports").push()
            reportRef.setValue(post)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ignored: Exception) {
            }
        }
        // The toast comes right after setValue is called, without waiting for the asynchronous
        // write to finish.
        context?.let {
            AppPrefs.showToast(it, R.string.report_sent)
        }
    }

    fun showPostOptions(model: UserPostModel, position: Int) {
        // The dialog is created first because the click listeners below need it as an argument so
        // they can close it.
        val dialog = MaterialAlertDialogBuilder(requireContext()).create()
        val view: View =
            layoutInflater.inflate(R.layout.post_options_dialog, null)

        view.findViewById<LinearLayout>(R.id.option5).setOnClickListener(
            ToggleDialogClickListener(
                this,
                model, dialog, 2
            )
        )
        view.findViewById<LinearLayout>(R.id.option2).setOnClickListener(
            PostOptionsClickListener(this, model, position, dialog)
        )
        view.findViewById<ConstraintLayout>(R.id.option1).setOnClickListener(
            PostOptionsClickListener(
                dialog,
                this, model, position
            )
        )


        dialog.setView(view)
        dialog.setCancelable(true)
        dialog.show()
    }
    /** Blocks the post's author: their posts leave the list, and the post is reported. */
    fun blockPostAuthor(post: UserPostModel, position: Int) {
        // The author's posts are removed from the adapter first, then the clicked post is written
        // as a report.
        removePostsByUser(post, this)
        reportPost(post)
    }

    companion object {
        const val INITIAL_PAGE = 0

        @Throws(IOException::class)
        fun copyFile(fragment: PostsFragment, source: File, dest: File) {
            // use closes both streams even if a read or write throws. A 2500-byte file is copied
            // as 1024, 1024 and 452 bytes, and the loop ends when read returns -1.
            FileInputStream(source).use { fis ->
                FileOutputStream(dest).use { fos ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (fis.read(buffer).also {
                            length = it
                        } > 0) {
                        fos.write(buffer, 0, length)
                    }
                }
            }
        }

        /**
         * Filters by email: for items A(a@x), B(b@x), C(a@x), blocking a@x leaves only B.
         */
        fun removePostsByUser(blockedAccount: UserPostModel, fragment: PostsFragment) {
            val adapter = fragment.adapter
            try {
                val items = adapter.items
                val remaining = mutableListOf<Any>()

                for (item in items) {
                    if (item is UserPostModel) {
                        // Only UserPostModel items with a different email are kept, so items of
                        // any other type are not carried over.
                        if (item.email != blockedAccount.email) {
                            remaining.add(item)
                        }
                    }
                }

                // The size is read before clear() so the removal notice covers every old row.
                val size = adapter.items.size
                adapter.items.clear()
                adapter.notifyItemRangeRemoved(0, size)

                fragment.binding!!.progressBar.visibility = View.VISIBLE

                // Refilling from position 0 after the full removal means the RecyclerView redraws
                // the whole list from the filtered items.
                adapter.items.addAll(remaining)
                adapter.notifyItemRangeInserted(0, remaining.size)

                fragment.binding!!.progressBar.visibility = View.GONE
            } catch (e: Exception) {
            }
        }

    }
}
