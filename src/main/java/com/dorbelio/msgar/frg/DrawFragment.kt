/*
 * Lets the user edit a message's text and style, then renders the styled text view to a bitmap to
 * save to the gallery or share. The save and share buttons put a bitmap into one of two view
 * models, whose observers hand it to saveToGallery or shareImage; both first write it to a cache
 * JPEG. Style edits from the toolbars, dialogs and colour pickers go to EditorViewModel, and its
 * styleData is drawn by showStyle, which also keeps currentStyle and the undo and redo buttons in
 * step. Back presses and the toolbar's Up both go through handleExit, which asks for confirmation
 * when hasUnsavedChanges is set and the text is not blank.
 */
package com.dorbelio.msgar.frg

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.viewmodel.ShareImageViewModel
import app.viewmodel.EditorViewModel
import app.viewmodel.SaveImageViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.skydoves.colorpickerview.ColorPickerDialog
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.AppFont
import com.dorbelio.msgar.data.DrawStyle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.home.DialogButtonListener
import databinding.FragmentDrawBinding
import app.messages.DrawFragmentArgs
import app.messages.DrawTextWatcher
import app.messages.DrawToFormatAction
import widget.FontSelectedListener
import ads.AdConfig
import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import androidx.core.content.FileProvider
import app.home.SliderChangeListener
import com.dorbelio.msgar.data.ViewScreenshotUtils
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import java.util.UUID

/**
 * Allows the user to compose their message
 */

class DrawFragment : BaseFragment() {

    /**
     * Only a toast reports the result. After a grant the user must tap save or share again,
     * because the click that asked for permission returns without rendering.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) showToastDialog(R.string.permission_granted, 2000L)
        else showToastDialog(R.string.permission_denied, 3000L)
    }

    /**
     * The observers are registered from init through lifecycleScope, so each starts only once the
     * fragment reaches CREATED.
     */
    init {
        // Observed with the fragment as owner, so an image is handled once, not again with each new view.
        lifecycleScope.launchWhenCreated {
            // textViewModel carries the bitmap to save and colorViewModel the one to share.
            textViewModel.image.observe(this@DrawFragment) { saveToGallery(it) }
        }
        lifecycleScope.launchWhenCreated {
            colorViewModel.image.observe(this@DrawFragment) { shareImage(it) }
        }
        lifecycleScope.launchWhenCreated {
            editorViewModel.styleData.observe(this@DrawFragment) { showStyle(it) }
        }
    }

    /**
     * Read by handleExit to decide whether to ask before leaving. The exit button of that dialog
     * clears it, so the following handleExit call leaves directly.
     */
    val hasUnsavedChanges = AtomicBoolean(false)
    /**
     * Valid only between onCreateView and onDestroyView; the many binding!! uses assume the view
     * exists.
     */
    var binding: FragmentDrawBinding? = null
    /**
     * Assigned in onCreate only when an activity is present; handleExit disables and removes it
     * inside a try.
     */
    lateinit var callback: OnBackPressedCallback
    val colorViewModel: ShareImageViewModel by viewModels()
    val textViewModel: SaveImageViewModel by viewModels()
    val editorViewModel: EditorViewModel by viewModels()
    val args: DrawFragmentArgs by navArgs()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext()
        setHasOptionsMenu(true)
        activity?.let {
            // Tied to the fragment's lifecycle, so a back press runs handleExit instead of popping
            // the screen at once.
            callback = it.onBackPressedDispatcher.addCallback(this) {
                handleExit()
            }
        }
    }

    /**
     * Nothing is inflated here; the two toolbars' menu clicks are routed to handleMenuItem in
     * onViewCreated.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_draw, container, false).also {
            binding = FragmentDrawBinding.bind(it)
        }!!
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.editToolbar)
        binding!!.msgEditor.apply {
            try {
                // Only on API 26 and 27 is the editor given a software layer; other versions keep
                // the default.
                if (Build.VERSION.SDK_INT in 26..27)
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } catch (ignore: Exception) { }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, so it does not stay up after leaving.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            saveButton.setOnClickListener {
                DrawClickListener(this@DrawFragment, 0).onClick(it)
            }
            shareButton.setOnClickListener {
                DrawClickListener(this@DrawFragment, 1).onClick(it)
            }
            // The first style takes the def_draw colour and the message argument; applyStyle below
            // publishes it.
            currentStyle.backgroundColor =
                ResourcesCompat.getColor(resources, R.color.def_draw, null)
            currentStyle.text = args.message.toString()
        }


        getEditor().applyStyle(currentStyle)
        // The screen's first style is no step to undo.
        getEditor().undoStack.clear()
        val navController = findNavController()
        // The graph's start destination is the only top-level destination, so this screen shows an
        // Up arrow.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                navController.graph.startDestination
            )
        )
        binding!!.editToolbar.let { toolbar ->
            NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
            // Replaces the Up click set just above, so Up passes the same unsaved-changes check as
            // Back.
            toolbar.setNavigationOnClickListener {
                handleExit()
            }
        }
        val data = args.message
        if (data != null) {
            try {
                binding!!.msgEditor.setText(data)
            } catch (ignore: Exception) { }
        }
        // Both toolbars share handleMenuItem; returning true marks the click handled.
        binding!!.undoToolbar.setOnMenuItemClickListener {
            handleMenuItem(it)
            true
        }
        binding!!.formatToolbar.setOnMenuItemClickListener {
            handleMenuItem(it)
            true
        }
        // TextView calls watchers in the order added, so the one with 1 runs before the one with 0
        // on each change.
        binding!!.msgEditorPanel.editText?.addTextChangedListener(DrawTextWatcher(this@DrawFragment, 1))
        binding!!.msgEditorPanel.editText?.addTextChangedListener(DrawTextWatcher(this@DrawFragment, 0))
        // Requires the message argument to be non-null, or !! throws.
        getEditor().load(args.message!!)

        binding!!.root.run {
            val spinner = findViewById<Spinner>(R.id.btn_text_font)
            // Spinner items follow AppFont declaration order, so position i is
            // AppFont.values()[i].
            val fontNames = AppFont.values().map { it.fontText }
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                fontNames
            )
            spinner.adapter = adapter
            spinner.onItemSelectedListener = FontSelectedListener(this@DrawFragment)
        }
        val backStackEntry = navController.getBackStackEntry(R.id.drawFragment)
        // The decorate dialog leaves its result on this entry under "format": it goes into the editor.
        val observer = LifecycleEventObserver { _, event ->
            val handle = backStackEntry.savedStateHandle
            // remove both returns and clears the value, so a result is applied once even when the
            // entry resumes again.
            if (event == Lifecycle.Event.ON_RESUME && handle.contains("format")) {
                binding!!.msgEditor.setText(handle.remove<String>("format"))
            }
        }
        // The back stack entry outlives this view; without the removal below, a later ON_RESUME
        // could reach binding!! after binding was set to null.
        backStackEntry.lifecycle.addObserver(observer)
        // Detach the back stack observer together with this fragment's view
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                backStackEntry.lifecycle.removeObserver(observer)
            }
        })


        // The editor takes focus as soon as the screen opens.
        binding!!.msgEditor.requestFocus()


    }

    /**
     * Before API 23 the permission is granted at install, so true is returned. Any exception, such
     * as having no activity, gives false.
     */
    fun hasStoragePermission(): Boolean = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    } catch (other: Exception) {
        false
    }

    fun getEditor(): EditorViewModel {
        return editorViewModel
    }

    /**
     * Replaced by showStyle each time a style is drawn; the colour listeners build on it.
     */
    var currentStyle = DrawStyle()

    /**
     * With unsaved changes and non-blank text it shows the confirm dialog and stays. Blank text
     * leaves without asking, and an exception while building the dialog returns without leaving.
     * Otherwise the back callback is removed and the activity's default back runs.
     */
    fun handleExit() {
        hideKeyboard()
        if (hasUnsavedChanges.get()) {
            val text = binding!!.msgEditor.text
            if (text != null) {
                val blank = text.isBlank()
                try {
                    if (!blank) {
                        MaterialAlertDialogBuilder(requireContext()).apply {
                            setMessage(R.string.edit_confirm)
                            setTitle(R.string.edit_confirm_title)
                            setPositiveButton(
                                R.string.dialog_edit_return,
                                DialogButtonListener(5)
                            )
                            setNegativeButton(
                                R.string.dialog_exit,
                                DrawDialogClickListener(
                                    this@DrawFragment,
                                    0
                                )
                            )
                        }.create().show()
                        return
                    }
                } catch (ignore: Exception) {
                    return
                }
            }
        }
        try {
            // The callback must be off first; otherwise onBackPressed would dispatch to it and
            // call handleExit again.
            callback.isEnabled = false
            callback.remove()
            activity?.onBackPressed()
        } catch (ignore: Exception) {
        }
    }


    fun hideKeyboard() {
        try {
            // HIDE_NOT_ALWAYS keeps a keyboard shown with SHOW_FORCED. Any failure, such as no
            // context or a null binding, is swallowed.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                binding!!.msgEditor.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (ignore: Exception) {
        }
    }


    /**
     * The keyboard is hidden before any dialog or navigation. Unknown item ids do nothing.
     */
    fun handleMenuItem(item: MenuItem) {
        val id = item.itemId
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { service ->
            service.hideSoftInputFromWindow(binding!!.msgEditor.windowToken, 0)
        }
        when (id) {
            R.id.action_format -> {
                val text = binding!!.msgEditor.text
                if (text != null) {
                    // Empty text does not open the format screen.
                    if (text.isNotEmpty()) {
                        val message = binding!!.msgEditor.text.toString()
                        // The message travels as the argument; the edited text comes back through
                        // the "format" entry read in onViewCreated.
                        val action = DrawToFormatAction(message)
                        try {
                            // A navigation failure is printed and the screen stays as it is.
                            findNavController().navigate(action)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            R.id.action_font_size -> {
                val builder = MaterialAlertDialogBuilder(requireContext())
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.font_size_seekbar, null)
                val slider = dialogView.findViewById<Slider>(R.id.slider_font_size)
                // The slider starts at the size currently shown.
                slider.value = currentStyle.textSize

                builder.apply {
                    setIcon(R.drawable.format_size)
                    setView(dialogView)
                    setTitle(R.string.font_size)
                    setNeutralButton(
                        R.string.dialog_default_font,
                        DrawDialogClickListener(
                            this@DrawFragment,
                            1
                        )
                    )
                    setPositiveButton(
                        R.string.dialog_done,
                        DialogButtonListener(7)
                    )
                }.create().show()
                // Attached after the slider gets its starting value, so that value is not reported
                // as a change.
                val listener = SliderChangeListener(
                    this@DrawFragment,
                    2
                )
                slider.addOnChangeListener(listener)
            }

            R.id.action_fontcolor -> {
                val builder: ColorPickerDialog.Builder = ColorPickerDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.font_color))
                    setPositiveButton(
                        getString(R.string.confirm),
                        DrawColorListener(
                            this@DrawFragment,
                            1
                        )
                    )
                    setNegativeButton(
                        getString(R.string.cancel),
                        DialogButtonListener(8)
                    )

                    // The picker shows alpha and brightness bars as well as the colour wheel.
                    attachAlphaSlideBar(true)
                    attachBrightnessSlideBar(true)
                    setBottomSpace(12)

                }.also {
                    it.create().show()
                }
            }
            R.id.action_undo -> {
                getEditor().undo()
            }
            R.id.action_redo -> {
                try {
                    // The popped style is applied again. A null style or any exception leaves the
                    // screen unchanged.
                    val style = getEditor().redoStack.pop()
                    if (style == null) {
                        return
                    } else {
                        getEditor().applyStyle(style)
                        return
                    }
                } catch (ignore: Exception) { }
            }



            R.id.action_bgcolor -> {
                val builder = ColorPickerDialog.Builder(requireContext()).apply {
                    setTitle(getString(R.string.bg_color))
                    setPositiveButton(
                        getString(R.string.confirm),
                        DrawColorListener(
                            this@DrawFragment,
                            0
                        )
                    )
                    setNegativeButton(
                        getString(R.string.cancel),
                        DialogButtonListener(6)
                    )
                    attachAlphaSlideBar(true)
                    attachBrightnessSlideBar(true)
                    setBottomSpace(12)

                }

                builder.create().show()
            }
            R.id.action_font_align_left -> {
                getEditor().align(3)
            }
            R.id.action_font_align_right -> {
                getEditor().align(2)
            }
            R.id.action_font_align_center -> {
                getEditor().align(4)
            }
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 under cacheDir/images. createTempFile gives each
     * call a unique TEMP_ name. Returns null on any failure, so callers stop quietly.
     */
    fun saveBitmapToCache(
        bitmap: Bitmap
    ): File? {
        var file: File? = null
        try {
            val cacheDir = context?.cacheDir
            val imagesDir = File(cacheDir, "images")
            // The result is ignored: an existing folder returns false. If the folder is really
            // missing, createTempFile throws and the catch returns null.
            imagesDir.mkdirs()
            val tempFile = File.createTempFile("TEMP_", ".jpg", imagesDir)
            // use closes the stream even if compress throws.
            FileOutputStream(tempFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
            file = tempFile

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Inserts a JPEG row into external images, then copies the file's bytes into it. On any
     * failure the inserted row is deleted and the error rethrown, so the caller can report it.
     */
    fun saveImageToGallery(context: Context, imageFile: File, imageName: String) {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }

        var imageUri: Uri? = null
        val result = runCatching {
            val contentResolver = context.contentResolver
            val insertedUri: Uri? =
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            imageUri = insertedUri
            // With no row created, imageUri stays null and nothing is deleted below.
            if (insertedUri == null) {
                throw IOException("Failed to create new MediaStore record.")
            }
            contentResolver.openOutputStream(insertedUri)?.use { out ->
                FileInputStream(imageFile).use { input ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at end of file, which ends the loop; each pass writes only
                    // the bytes read.
                    while (input.read(buffer).also { bytesRead = it } > 0) {
                        out.write(buffer, 0, bytesRead)
                    }
                }
            } ?: throw IOException("Failed to open output stream.")
            insertedUri
        }

        // Remove the half-written MediaStore record before passing the failure on
        result.exceptionOrNull()?.let { error ->
            imageUri?.let { context.contentResolver.delete(it, null, null) }
            // Rethrown so saveToGallery shows its failure toast.
            throw error
        }
    }

    /** Draws the text in its style; undo and redo are enabled while their stacks hold a step. */
    fun showStyle(style: DrawStyle) {
        binding!!.textView.apply {
            textAlignment = style.alignment
            text = style.text
            typeface = style.textFont
            setTextColor(style.textColor)
            setBackgroundColor(style.backgroundColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize)
        }
        // Later colour edits copy from this value, so they build on what is on screen.
        currentStyle = style
        binding!!.undoToolbar.menu.findItem(R.id.action_redo).isEnabled = getEditor().redoStack.isNotEmpty()
        binding!!.undoToolbar.menu.findItem(R.id.action_undo).isEnabled = getEditor().undoStack.isNotEmpty()
    }

    /** Saves the image to the gallery under a random name; the "saved" toast follows the ad. */
    fun saveToGallery(bitmap: Bitmap) {
        // If the cache file could not be written, nothing more happens and no toast is shown.
        val file = saveBitmapToCache(bitmap) ?: return
        try {
            // A random UUID is the display name, so saving the same picture twice makes two
            // entries.
            saveImageToGallery(requireContext(), file, UUID.randomUUID().toString())
            // The toast is passed to AdConfig.showAd as its callback; with no activity, neither
            // runs.
            activity?.let { AdConfig.showAd(it) { showToastDialog(R.string.saved, 1500L) } }
        } catch (e: Exception) {
            showToastDialog(R.string.toast_failed, 2000L)
        }
    }

    /** Shares the image through the app's FileProvider with the system chooser. */
    fun shareImage(bitmap: Bitmap) {
        val file = saveBitmapToCache(bitmap) ?: return
        val uri = try {
            // The authority must match the provider declared for this package. A file outside its
            // configured paths throws IllegalArgumentException, and sharing stops.
            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }
        // The read grant lets the chosen app open the content URI.
        val intent = Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, getString(R.string.btn_share)))
    }

    /**
     * Action 0 renders the drawn text into the save model, 1 into the share model, any other leaves.
     * Below API 29 the storage permission is asked for first.
     */
    class DrawClickListener(private val fragment: DrawFragment, private val action: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Any action other than 0 or 1 is treated as leaving the screen.
            if (action !in 0..1) return fragment.handleExit()
            // The permission is asked for only below API 29; from 29 the MediaStore insert goes
            // ahead without it.
            if (!fragment.hasStoragePermission() && Build.VERSION.SDK_INT < 29) {
                fragment.imagePickerLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return
            }
            // Setting the value fires the matching observer registered in init.
            val model = if (action == 0) fragment.textViewModel.image else fragment.colorViewModel.image
            try {
                model.value = ViewScreenshotUtils.createBitmapFromView(
                    fragment.binding!!.textView, 0, 0, fragment.requireContext())
            } catch (e: Throwable) {
                // A view too large for memory fails without crashing.
                System.gc()
                e.printStackTrace()
            }
        }
    }

    /** The colour picked: action 0 sets the background, any other the text colour. */
    class DrawColorListener(private val fragment: DrawFragment, private val action: Int) : ColorEnvelopeListener {
        override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
            // A null envelope or colour changes nothing.
            val color = envelope?.color ?: return
            val style = fragment.currentStyle.copy()
            if (action == 0) style.backgroundColor = color else style.textColor = color
            fragment.getEditor().applyStyle(style)
        }
    }

    /** Action 0 leaves the screen (the unsaved-changes dialog's exit), any other resets the size to 22. */
    class DrawDialogClickListener(private val fragment: DrawFragment, private val action: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            if (action == 0) {
                // The flag is cleared before handleExit, so that call skips the dialog and leaves.
                dialog.cancel()
                fragment.hasUnsavedChanges.set(false)
                fragment.handleExit()
            } else {
                // Resets the text size to 22 through the editor, then closes the size dialog.
                fragment.getEditor().setSize(22f)
                dialog.dismiss()
            }
        }
    }
}
