/*
 * Inflates edit_fragment and looks up each view the editor works with once, keeping them in final
 * fields so callers need no lookups of their own. inflate is the only way in: it inflates the
 * layout, casts the root and hands it to the private constructor, which resolves every field by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorbelio.msgar.R;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of edit_fragment (EditFragment), written by hand with only the views the code uses. */
public final class EditFragmentBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;
    public final TextInputEditText msgEditor;
    public final View previewContainer;
    public final ImageView preview;
    public final ImageView clearImage;
    /** The add-image button; a tap on the preview is forwarded to it. */
    public final ImageView button;
    public final ImageView formatButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView copyButton;
    public final ImageView shareButton;
    public final ImageView shareWaButton;
    public final ImageView shareFbButton;

    /**
     * Each lookup runs once here. An id missing from the inflated layout leaves its field null
     * instead of failing, so callers get null for that view.
     */
    private EditFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.edit_toolbar);
        this.msgEditor = root.findViewById(R.id.msg_editor);
        this.previewContainer = root.findViewById(R.id.preview_container);
        this.preview = root.findViewById(R.id.preview);
        this.clearImage = root.findViewById(R.id.clear_image);
        this.button = root.findViewById(R.id.add_photo_button);
        this.formatButton = root.findViewById(R.id.text_format_button);
        this.undoButton = root.findViewById(R.id.undo_button);
        this.redoButton = root.findViewById(R.id.redo_button);
        this.copyButton = root.findViewById(R.id.copy_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.shareWaButton = root.findViewById(R.id.share_wa_button);
        this.shareFbButton = root.findViewById(R.id.share_fb_button);
    }

    public static EditFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout's root must be a ConstraintLayout, or the cast throws ClassCastException.
        // With attach true, inflate returns parent rather than the inflated root, so parent is
        // what gets cast.
        return new EditFragmentBinding((ConstraintLayout) inflater.inflate(R.layout.edit_fragment, parent, attach));
    }
}
