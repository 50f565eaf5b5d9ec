/*
 * Runs the message editor screen. It inflates the editor binding, wires the toolbar and buttons to
 * numbered listener kinds, follows the activity-scoped style model and the decorate dialog's
 * result, and starts a save job for the view's lifetime. Back presses reach a callback registered
 * in onCreate, and handleBackPress removes that callback only when the text matches the stored
 * message. binding exists only from onCreateView to onDestroyView, so anything that uses it must
 * run while the view exists.
 */
package com.dorbelio.msgar.frg

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.home.DialogButtonListener
import app.messages.EditDialogClickListener
import app.messages.EditFragmentArgs
import app.messages.EditFragmentCallback
import app.messages.EditFragmentClickListener
import app.messages.EditFragmentObserver
import app.messages.EditSaveJob
import app.viewmodel.EditorViewModel
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.DrawStyle
import com.dorbelio.msgar.data.StatusMessageDetail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.EditFragmentBinding
import kotlinx.coroutines.launch

/**
 * The message editor: the message (argument "mmm") with its style, undo and redo, decorate, an
 * image to add or clear, copy and the shares. Back presses go through handleBackPress, so that
 * changes are not lost silently.
 */
class EditFragment : Fragment() {

    companion object {
        const val NO_RESULT_CODE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while the fragment has no
     * view, and the !! uses below throw then.
     */
    @JvmField var binding: EditFragmentBinding? = null
    lateinit var callback: OnBackPressedCallback
    @JvmField var imageUri: Uri? = null
    /** The style shown in the editor. */
    @JvmField var draft = DrawStyle()
    lateinit var statusMessage: StatusMessageDetail
    /**
     * Not a delegated property: args is the Lazy itself, so the arguments are read from the
     * fragment's bundle only when args.value is first taken.
     */
    val args = navArgs<EditFragmentArgs>()
    /**
     * Scoped to the activity, so this EditorViewModel instance outlives the fragment and is shared
     * with other fragments of the same activity.
     */
    private val styleModel by activityViewModels<EditorViewModel>()

    /**
     * Registered as a field initializer, before the fragment reaches CREATED, as
     * registerForActivityResult requires. GetContent delivers the chosen content Uri, or null when
     * the picker is cancelled.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(), EditFragmentCallback(this) as ActivityResultCallback<Uri?>)

    /**
     * Exposes the private styleModel to code outside this class that is given the fragment.
     */
    fun getActivityViewModel() = styleModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        callback = requireActivity().onBackPressedDispatcher.addCallback(
            this, onBackPressed = EditFragmentObserver(this, 1) as OnBackPressedCallback.() -> Unit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attach is false because the fragment manager adds the returned root to container itself.
        binding = EditFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val navController = findNavController()
        // An AppBarConfiguration built from the whole graph treats only its start destination as
        // top level, so the toolbar shows an up arrow on other screens.
        binding.toolbar.setupWithNavController(navController, AppBarConfiguration(navController.graph))
        binding.toolbar.inflateMenu(R.menu.edit_menu)
        binding.toolbar.setOnMenuItemClickListener(EditFragmentCallback(this))
        // This replaces the navigation click that setupWithNavController installed, so the up
        // arrow goes to listener kind 5 instead of navigating straight up. It must come after the
        // setup call. Index 5 in the button list below is null so that no button shares this kind.
        binding.toolbar.setNavigationOnClickListener(EditFragmentClickListener(this, 5))
        // The listener's kinds: 0 undo, 1 Facebook, 2 decorate, 3 redo, 4 the preview (forwarded to
        // add image), 6 clear image, 7 add image, 8 copy, 9 share, 10 WhatsApp.
        listOf(binding.undoButton, binding.shareFbButton, binding.formatButton, binding.redoButton, binding.preview,
            null, binding.clearImage, binding.button, binding.copyButton, binding.shareButton, binding.shareWaButton)
            .forEachIndexed { kind, button -> button?.setOnClickListener(EditFragmentClickListener(this, kind)) }
        // Observed with viewLifecycleOwner, so updates stop at onDestroyView, before binding
        // becomes null. Each new DrawStyle goes to observer kind 0.
        getActivityViewModel().drawStyle.observe(viewLifecycleOwner) { EditFragmentObserver(this, 0).invoke(it) }
        // The decorate dialog's result: a new style with the decorated text, which undo takes back.
        val result = navController.getBackStackEntry(R.id.editFragment).savedStateHandle.getLiveData<String?>("format")
        result.observe(viewLifecycleOwner) { text ->
            if (text == null) return@observe
            // The SavedStateHandle LiveData keeps its value, so it is reset to null. Otherwise the
            // same result would be applied again when a recreated view observes it.
            result.value = null
            // Stores the current editor text in draft before the decorated style is applied, so
            // draft still holds the text from before decoration.
            draft.text = binding.msgEditor.text.toString()
            // copy keeps draft's other fields and replaces only text; draft itself is left
            // unchanged.
            getActivityViewModel().applyStyle(draft.copy(text = text))
        }
        // Runs in the view's lifecycle scope, so the job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { EditSaveJob(this@EditFragment).execute() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** An unchanged message leaves at once; a changed one asks first. Failures are swallowed. */
    fun handleBackPress() {
        // A null binding or an unset statusMessage throws inside the try, which ends the method
        // with neither navigation nor a dialog.
        try {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(binding!!.msgEditor.windowToken, 0)
            // The texts are compared exactly, so even a whitespace difference counts as a change
            // and brings up the dialog.
            if (binding!!.msgEditor.text.toString() == statusMessage.text) {
                // The callback must be disabled and removed first. Otherwise the activity's
                // onBackPressed would dispatch back to it and run this check again instead of
                // leaving.
                callback.isEnabled = false
                callback.remove()
                activity?.onBackPressed()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.edit_confirm_title)
                    .setMessage(R.string.edit_confirm)
                    .setPositiveButton(R.string.dialog_edit_return, DialogButtonListener(9))
                    .setNeutralButton(R.string.dialog_edit_copy_return, EditDialogClickListener(this, 0))
                    .setNegativeButton(R.string.dialog_exit, EditDialogClickListener(this, 1))
                    .show()
            }
        } catch (e: Exception) {
        }
    }
}
