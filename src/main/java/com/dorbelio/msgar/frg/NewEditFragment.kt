/*
 * Runs a message editing screen. onCreateView looks up every required view, throws a
 * NullPointerException naming any missing one, and builds the binding, which lives until
 * onDestroyView. onViewCreated connects the toolbar to navigation and gives each button a
 * NewEditClickListener built from this fragment and its own index. It also starts a job tied to
 * the view and watches the editor's text. The binding must be set whenever handleBackPress,
 * hideKeyboard or the listeners run. On a back press, an empty editor hands the press to the
 * activity, and any text brings up a dialog asking whether to discard it.
 */
package com.dorbelio.msgar.frg

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import handlers.EditorTextObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import callbacks.BackPressedAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.dorbelio.msgar.R
import app.binding.FragmentNewEditBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.messages.DefaultFilter
import handlers.NewEditClickListener
import app.messages.NewEditDialogClickListener
import handlers.NewEditStartJob
import handlers.NewEditViewJob
import handlers.RemoveObserverOnDestroy
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import results.PhotoPickedCallback
import shared.EditReturnListener

class NewEditFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every `!!` on it assumes the call happens
     * between the two.
     */
    @JvmField var binding: FragmentNewEditBinding? = null
    /**
     * Assigned only when an activity is attached in onCreate; if it was never assigned, the read
     * in handleBackPress throws and that method's catch absorbs it.
     */
    lateinit var callback: OnBackPressedCallback
    @JvmField var photoUri: Uri? = null

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    @JvmField val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), PhotoPickedCallback(this))

    // Copies the file contents in chunks of 1024 bytes.
    @Throws(IOException::class)
    fun copyFile(inputFile: File, outputFile: File) {
        // `use` closes both streams even when a read or write throws. A 2500-byte file is written
        // as chunks of 1024, 1024 and 452 bytes, then read returns -1 and the loop stops.
        FileInputStream(inputFile).use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read <= 0) {
                        break
                    }
                    // Writes only the `read` bytes just filled, so the unused tail of the buffer
                    // from an earlier pass never reaches the output.
                    output.write(buffer, 0, read)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is discarded; the call only throws IllegalStateException when the fragment is
        // not attached to a context.
        requireContext()
        setHasOptionsMenu(true)
        activity?.let {
            // Tied to this fragment's lifecycle, so the dispatcher calls it only while the
            // fragment is at least STARTED.
            callback = it.onBackPressedDispatcher.addCallback(
                this,
                onBackPressed = BackPressedAction(this)
            )
        }
        scope.launch(block = NewEditStartJob(2, null))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_new_edit, container, false)

        // Returns Nothing, so each `?: missingView(...)` leaves the looked-up view with a non-null
        // type.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val addPhotoButton = view.findViewById<ImageView>(R.id.add_photo_button)
            ?: missingView(R.id.add_photo_button)
        val clearPostImage = view.findViewById<ImageView>(R.id.clearPostImage)
            ?: missingView(R.id.clearPostImage)
        val copyButton = view.findViewById<ImageView>(R.id.copy_button)
            ?: missingView(R.id.copy_button)
        val editPanel = view.findViewById<CardView>(R.id.editPanel)
            ?: missingView(R.id.editPanel)
        val editToolbar = view.findViewById<Toolbar>(R.id.edit_toolbar)
            ?: missingView(R.id.edit_toolbar)
        val messageCategory = view.findViewById<TextView>(R.id.message_category)
            ?: missingView(R.id.message_category)
        val messageLine = view.findViewById<View>(R.id.message_line)
            ?: missingView(R.id.message_line)
        val msgEditor = view.findViewById<TextInputEditText>(R.id.msg_editor)
            ?: missingView(R.id.msg_editor)
        val postImage = view.findViewById<ImageView>(R.id.postImage)
            ?: missingView(R.id.postImage)
        val shareButton = view.findViewById<ImageView>(R.id.share_button)
            ?: missingView(R.id.share_button)
        val shareFbButton = view.findViewById<ImageView>(R.id.share_fb_button)
            ?: missingView(R.id.share_fb_button)
        val shareWaButton = view.findViewById<ImageView>(R.id.share_wa_button)
            ?: missingView(R.id.share_wa_button)
        val textFormatButton = view.findViewById<ImageView>(R.id.text_format_button)
            ?: missingView(R.id.text_format_button)
        // The arguments are positional and must follow the order of the FragmentNewEditBinding
        // constructor.
        binding = FragmentNewEditBinding(
            view as ConstraintLayout,
            addPhotoButton,
            clearPostImage,
            copyButton,
            editPanel,
            editToolbar,
            messageLine,
            msgEditor,
            postImage,
            shareButton,
            shareFbButton,
            shareWaButton,
            textFormatButton
        )
        (activity as AppCompatActivity?)!!.setSupportActionBar(editToolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment, which outlives its view, does not keep the
        // destroyed views in memory.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        val editToolbar = binding!!.editToolbar
        editToolbar.setupWithNavController(navController, appBarConfiguration)
        // Must come after setupWithNavController, which installs its own navigation click
        // listener; this call replaces it.
        editToolbar.setNavigationOnClickListener(NewEditClickListener(this, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = NewEditViewJob(this, null))
        binding!!.copyButton.setOnClickListener(NewEditClickListener(this, 1))
        binding!!.clearPostImage.setOnClickListener(NewEditClickListener(this, 2))
        binding!!.addPhotoButton.setOnClickListener(NewEditClickListener(this, 3))
        binding!!.shareButton.setOnClickListener(NewEditClickListener(this, 4))
        binding!!.shareFbButton.setOnClickListener(NewEditClickListener(this, 5))
        binding!!.shareWaButton.setOnClickListener(NewEditClickListener(this, 6))
        binding!!.textFormatButton.setOnClickListener(NewEditClickListener(this, 7))

        // Observes this fragment's back stack entry until the view is destroyed.
        val navBackStackEntry = navController.getBackStackEntry(R.id.newEditFragment)
        val observer = EditorTextObserver(navBackStackEntry, this)
        navBackStackEntry.lifecycle.addObserver(observer)
        // The back-stack entry can outlive this view, so detaching is tied to the view lifecycle,
        // after which the observer no longer reaches the cleared binding.
        viewLifecycleOwner.lifecycle.addObserver(RemoveObserverOnDestroy(navBackStackEntry, observer))

        val msgEditor: TextView = binding!!.msgEditor
        msgEditor.addTextChangedListener(DefaultFilter(3))
    }

    fun handleBackPress() {
        hideKeyboard()
        val text = binding!!.msgEditor.text
        try {
            if (text.isNullOrEmpty()) {
                // The callback is disabled and removed before the activity's back press, so the
                // dispatcher sends that press onward and it does not come back here.
                callback.isEnabled = false
                callback.remove()
                activity?.onBackPressed()
            } else {
                showDiscardDialog()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the editor's window token. Any exception, including the NullPointerException from a
     * cleared binding or a detached fragment, is absorbed, so calling this never fails.
     */
    fun hideKeyboard() {
        try {
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }
                .hideSoftInputFromWindow(binding!!.msgEditor.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
        }
    }

    fun showDiscardDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(R.string.edit_confirm)
        builder.setTitle(R.string.edit_confirm_title)
        // Three choices: the positive button gets EditReturnListener(10), and the neutral and
        // negative buttons get NewEditDialogClickListener with indices 0 and 1.
        builder.setPositiveButton(R.string.dialog_edit_return, EditReturnListener(10))
        builder.setNeutralButton(R.string.dialog_edit_copy_return, NewEditDialogClickListener(this, 0))
        builder.setNegativeButton(R.string.dialog_exit, NewEditDialogClickListener(this, 1))
        builder.create().show()
    }
}
