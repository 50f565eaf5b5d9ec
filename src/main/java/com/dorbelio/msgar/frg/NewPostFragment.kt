/*
 * Lets the user write a text post, with an optional camera preview image shown in the layout, and
 * stores it under a fresh push key in the temp_posts node of Firebase Realtime Database. onCreate
 * starts an anonymous sign-in when no user exists, onCreateView inflates the binding and installs
 * its toolbar, and onViewCreated wires the buttons. The send button checks the text length and the
 * display name, then shows a non-cancelable progress dialog held in sendDialog before calling
 * sendPost. sendPost builds a UserPostModel, writes it, and closes the dialog through
 * dismissSendDialog before navigating back or showing an error. The binding is cleared in
 * onDestroyView, so later callbacks reach views through safe calls.
 */
package com.dorbelio.msgar.frg

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.home.DialogButtonListener
import app.home.InputDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.FragmentNewPostBinding
import androidx.appcompat.app.AlertDialog

class NewPostFragment : Fragment() {

    companion object {
        /** Read (and unused) by the Java helpers, as the launcher's DEFAULT_STATE. */
        const val defaultFlags = 0
    }

    @JvmField var binding: FragmentNewPostBinding? = null

    /**
     * Registered during construction, since the Activity Result API needs registration before the
     * fragment starts; TakePicturePreview returns a Bitmap, or null when the capture is cancelled,
     * and the result goes straight to render.
     */
    private val imagePicker =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { i: Bitmap? -> render(i) }

    /**
     * A null bitmap clears the image, which is how clearPostImage empties it.
     */
    private fun render(bitmap: Bitmap?) {
        binding?.postImage?.setImageBitmap(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity()
        // sendPost writes only when currentUser is non-null, so this sign-in lets a user without
        // an account post; signInAnonymously is asynchronous, so currentUser can stay null for a
        // moment.
        if (FirebaseAuth.getInstance().currentUser == null) {
            FirebaseAuth.getInstance().signInAnonymously()
        }
        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_post_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewPostBinding.inflate(inflater, container, false)
        // The host activity must be an AppCompatActivity, or the cast fails here.
        val host = (activity as AppCompatActivity?)!!
        host.setSupportActionBar(binding!!.newPostToolbar)
        try {
            val sdk = android.os.Build.VERSION.SDK_INT
            // Hardware layers cause rendering issues in the editor on these versions
            if (sdk >= Build.VERSION_CODES.O && sdk < Build.VERSION_CODES.P) {
                // The check O <= sdk < P matches API levels 26 and 27 only.
                binding!!.msgEditor.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
        } catch (e: Exception) {
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu action reuses formatTextBtn's click handler, so both wrap the selection the
        // same way.
        if (item.itemId == R.id.action_format) {
            binding!!.formatTextBtn.performClick()
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        try {
            // Hides the keyboard for the editor's window when the fragment pauses; the catch
            // absorbs any failure, such as a missing view.
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                binding!!.msgEditor.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val navController = findNavController()
        // An AppBarConfiguration built from the graph makes the graph's start destination
        // top-level, so this toolbar gets an Up button that navigates through navController.
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        val toolbar = binding!!.newPostToolbar
        toolbar.setupWithNavController(navController, appBarConfiguration)
        binding!!.clearPostImage.setOnClickListener {
            render(null)
        }
        binding!!.formatTextBtn.setOnClickListener {
            val editor = binding!!.msgEditor
            // A backward selection reports selectionStart after selectionEnd, so min and max order
            // them: a selection from 8 back to 3 gives start 3 and end 8. With no cursor both are
            // -1, which the start check skips.
            val start = minOf(editor.selectionStart, editor.selectionEnd)
            val end = maxOf(editor.selectionStart, editor.selectionEnd)
            if (start >= 0) {
                // The closing tag goes in first so the opening tag cannot shift the end offset.
                // With "hello" selected from 0 to 5 the result is "<b>hello</b>"; the reverse
                // order would give "<b>he</b>llo".
                editor.text?.insert(end, "</b>")
                editor.text?.insert(start, "<b>")
            }
        }
        binding!!.sendPostBtn.setOnClickListener {
            // A post needs at least 10 characters after trimming. While the display name is still
            // the default, it is asked for first; Done saves it and clicks send again.
            if (binding!!.msgEditor.text.toString().trim().length < 10) return@setOnClickListener
            // The prompt appears whenever the name contains "0" or the second marker string, so a
            // null result, the "0" fallback, or a name such as "Sam0" all lead to askDisplayName.
            val name = requireContext().getUserPrefName("0") ?: "0"
            if (name.contains("0") || name.contains("الكاتب")) {
                askDisplayName()
                return@setOnClickListener
            }
            // The dialog cannot be cancelled, which blocks a second send while this one runs; it
            // is kept in sendDialog so dismissSendDialog can close it later.
            val dialog = AlertDialog.Builder(requireContext())
                .setView(ProgressBar(requireContext()))
                .create()
            dialog.setCancelable(false)
            dialog.show()
            this.sendDialog = dialog

            sendPost()

        }
        binding!!.addPostImageBtn.setOnClickListener {
            imagePicker.launch(null)
        }

        // Each time this back stack entry resumes, for example on return from the camera screen,
        // focus goes back to the editor.
        val entry = navController.getBackStackEntry(R.id.newPostFragment)
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                binding?.msgEditor?.requestFocus()
            }
        }
        entry.lifecycle.addObserver(observer)
        // Stop observing the back stack entry once the view is gone
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                entry.lifecycle.removeObserver(observer)
            }
        })

        binding!!.outlinedTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding!!.outlinedTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding!!.outlinedTextField.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Focuses the editor and opens the keyboard for it; any failure from showKeyboard is
        // ignored.
        binding!!.msgEditor.requestFocus()
        context?.let {
            try {
                it.showKeyboard(binding!!.msgEditor)
            } catch (e: Exception) {
            }

        }
    }


    private fun sendPost() {
        // Does nothing when the fragment is not attached to a context.
        context?.let { context ->
            val post = UserPostModel().apply {
                // The image field is always set to "0", and the display name is taken from
                // getUserPrefName with the second marker string as its argument.
                img = "0"
                display_name = context.getUserPrefName("الكاتب")!!
            }
            binding!!.msgEditor.text.toString().let {
                post.msg = it
            }
            // push() creates a unique, time-ordered key on the client without a network round
            // trip; that key is both the post's id and its child path.
            FirebaseDatabase.getInstance().reference.child("temp_posts").push().key?.let { postKey ->
                post.id = postKey
                try {
                    val user = FirebaseAuth.getInstance().currentUser
                    if (user != null) {
                        try {
                            FirebaseCrashlytics.getInstance().log("Post Key: $postKey")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val uid = user.uid
                            post.email = uid
                            // Adds the app's name string as a tag key set to true.
                            post.tags[getString(R.string.app_name)] = true
                            // setValue is asynchronous and its result is not awaited, so the toast
                            // and popBackStack run as soon as the write is queued.
                            FirebaseDatabase.getInstance().reference.child("temp_posts").child(post.id)
                                .setValue(post)
                            dismissSendDialog()
                            context.showToast(R.string.wating_approval)
                            findNavController().popBackStack()
                            // Returning skips the dismiss below, since the dialog is already
                            // closed.
                            return
                        } catch (e: Exception) {
                            context.showLongToast(R.string.create_post_error)
                            e.printStackTrace()
                        }
                    }
                    // Reached when there is no signed-in user or the write block threw.
                    dismissSendDialog()
                } catch (e: Exception) {
                    dismissSendDialog()
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    context.showLongToast(R.string.create_post_error)
                    e.printStackTrace()
                }
            }
        }
    }

    /** The display-name prompt; its Done button is InputDialogClickListener's kind 1. */
    private fun askDisplayName() {
        // The input is built in code and passed with this fragment to InputDialogClickListener,
        // which handles the Done button.
        val nameInput = EditText(activity)
        nameInput.inputType = InputType.TYPE_CLASS_TEXT
        nameInput.hint = getString(R.string.your_name)
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setView(nameInput)
            .setTitle(R.string.display_name)
            .setPositiveButton(R.string.dialog_done, InputDialogClickListener(nameInput, this, 1))
            .setNegativeButton(R.string.dialog_cancel, DialogButtonListener(11))
            .show()
        // Focus is requested after show so the name field is ready to type in.
        nameInput.requestFocus()
    }

    /**
     * sendDialog is lateinit and is set only after the send button shows the dialog, so
     * isInitialized guards early calls; exceptions from dismiss are ignored.
     */
    fun dismissSendDialog() {
        try {
            if (::sendDialog.isInitialized) {
                sendDialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    private lateinit var sendDialog: AlertDialog

}
