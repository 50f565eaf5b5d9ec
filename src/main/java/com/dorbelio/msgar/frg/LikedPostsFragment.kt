/*
 * Lists the user's liked posts, loaded once from the database by `LoadLikedPostsTask`, and handles
 * item actions: copying with a short dialog, ads with listeners, opening the text screen and
 * removal through `RemovePostTask`. Both tasks receive the fragment itself, and `binding` and
 * `adapter` are plain public fields, so other classes holding this fragment can reach them. The
 * adapter outlives the view, so items already loaded survive view recreation. The database opens
 * lazily on first use, which needs the fragment to be attached.
 */
package com.dorbelio.msgar.frg

import app.ads.AdClosedListener
import ads.AdConfig
import app.home.MessageDirections
import app.messages.LikedPostAdClosedListener
import app.messages.LoadLikedPostsTask
import app.messages.RemovePostTask
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageAdapter
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.databinding.FragmentLikedPostsBinding
import com.dorbelio.msgar.db.StatusAppDatabase
import app.decor.ListSpacingItemDecoration
import kotlinx.coroutines.launch
import listener.OnItemClickListener
import action.ActionType
import types.ListType
import app.repo.StatusMessageRepository
import app.share.MessageActions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class LikedPostsFragment : Fragment(), OnItemClickListener  {

    /**
     * This is non-null only from `onCreateView` until `onDestroyView`.
     */
    @JvmField var binding: FragmentLikedPostsBinding? = null
    /**
     * The adapter is created once per fragment instance and kept across view recreation, which is
     * why `onViewCreated` checks `items.isEmpty()` before loading.
     */
    @JvmField val adapter: StatusMessageAdapter = StatusMessageAdapter()
    /**
     * The database is resolved on first access and needs an attached fragment, since it uses
     * `requireContext()`.
     */
    private val database by lazy { StatusAppDatabase.getDatabase(requireContext()) }

    @Throws(IOException::class)
    fun copyFile(source: File, destination: File) {
        // `use` closes both streams even when an exception is thrown. The file is copied in
        // 1024-byte chunks until `read` returns -1 at the end; a 2500-byte file is written as
        // 1024, 1024 and then 452 bytes. The output stream is opened without append, so an
        // existing destination is replaced.
        FileInputStream(source).use { `in` ->
            FileOutputStream(destination).use { out ->
                val buffer = ByteArray(1024)
                var length: Int
                while ((`in`.read(buffer).also { length = it }) > 0) {
                    out.write(buffer, 0, length)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
     ): View {
        binding = FragmentLikedPostsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.onItemClickListener = this
        adapter.listType = ListType.FAV

        // Each view gets a new layout manager, because the one from a destroyed view is not
        // reused.
        binding!!.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerview.addItemDecoration(
            ListSpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_top),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_right),
                resources.getDimensionPixelSize(R.dimen.message_item_spacing_left)
            )
        )

        val navController = findNavController()

        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding!!.likedPostsToolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )

        // This replaces the `FAV` value set at the top of the method, so `POSTS_FAV` is what the
        // adapter holds once it is attached.
        adapter.listType = ListType.POSTS_FAV
        binding!!.recyclerview.adapter = adapter

        // Loading runs only while the adapter is empty, so coming back to this view reuses the
        // posts already held.
        if(adapter.items.isEmpty()){
            val repository = StatusMessageRepository(database.statusDao()!!, "0")
            // A coroutine in the view's lifecycle scope is cancelled when the view is destroyed,
            // even if the load has not finished.
            viewLifecycleOwner.lifecycleScope.launch {
                LoadLikedPostsTask(this@LikedPostsFragment, repository).run()
            }
        }



    }

    override fun onItemClick(position: Int, action: ActionType) {

        if (position == -1) return
        // The item is read and cast before any action is handled, so an out-of-range position or
        // an item that is not a `UserPostModel` throws here whatever the action.
        val item = adapter.items[position] as UserPostModel

        // actions are matched by their ordinal in ActionType
        when (action.ordinal) {

            // Ordinal 1 copies the message to the clipboard, then shows a small dialog confirming
            // the copy.
            1 -> {
                val textToCopy = item.msg
                MessageActions.copyToClipboard(requireContext(), textToCopy)

                try {
                    // Any exception while building or showing the dialog is swallowed, so the copy
                    // still stands.
                    if (!isDetached) {
                        val context = requireContext()
                        val dialog = MaterialAlertDialogBuilder(context)
                            .create()
                        // The dialog gets a custom background and no dimming, so it looks like a
                        // toast over the list.
                        dialog.window?.setBackgroundDrawableResource(R.drawable.toast_shape5)
                        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                        val inflater = layoutInflater
                        val dialogView: View =
                            inflater.inflate(R.layout.toast_dialog, null)
                        val title = dialogView.findViewById<TextView>(
                            R.id.t2
                        )
                        title.setText(R.string.msg_copied)
                        dialog.setView(dialogView)
                        dialog.setCancelable(true)
                        dialog.show()

                        // The timer runs 2000 ms in total, and its 1000 ms ticks do nothing. When
                        // it finishes it dismisses the dialog only if it is still showing, because
                        // a tap can already have cancelled it.
                        object : CountDownTimer(2000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            override fun onFinish() {
                                if (dialog.isShowing) dialog.dismiss()
                            }
                        }.start()
                    }

                } catch (e: Exception) {
                }

            }

            // Ordinals 2 and 3 build the same listener, with the item, the fragment and the
            // position, and differ only in the last argument, 0 or 1.
            2 -> {
                AdConfig.showAd(requireActivity(), LikedPostAdClosedListener(item, this, position, 0))
            }

            3 -> {
                AdConfig.showAd(requireActivity(), LikedPostAdClosedListener(item, this, position, 1))
            }

            // Ordinal 4 shows an ad whose close listener does nothing.
            4 -> {
                AdConfig.showAd(requireActivity(), AdClosedListener {})
            }

            // Ordinal 6 opens the text screen with the post's message, and navigation errors are
            // ignored.
            6 -> {
                try {
                    val directions = MessageDirections.fromText(item.msg)
                    findNavController().navigate(directions)
                } catch (e: Exception) {
                }
            }

            // Ordinal 7 removes the post through a new repository for category "0", in the view's
            // lifecycle scope. Ordinal 5 and any others do nothing.
            7 -> {
                val repo = StatusMessageRepository(database.statusDao()!!, "0")
                viewLifecycleOwner.lifecycleScope.launch {
                    RemovePostTask(repo, this@LikedPostsFragment, position).run()
                }
            }
        }

    }
}
