package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout fragment_new_edit (NewEditFragment), with the views its callers use. */
public final class FragmentNewEditBinding {
    public final ConstraintLayout root;
    public final ImageView addPhotoButton;
    public final ImageView clearPostImage;
    public final ImageView copyButton;
    public final CardView editPanel;
    /** The panel that holds the attached photo, under the name the click listener uses. */
    public final CardView photoContainer;
    public final Toolbar editToolbar;
    public final View messageLine;
    public final TextInputEditText msgEditor;
    /** The same editor, under the name the share job uses. */
    public final TextInputEditText messageInput;
    public final ImageView postImage;
    /** The same photo view, under the name the click listener uses. */
    public final ImageView photoView;
    public final ImageView shareButton;
    public final ImageView shareFbButton;
    public final ImageView shareWaButton;
    public final ImageView textFormatButton;

    public FragmentNewEditBinding(ConstraintLayout root, ImageView addPhotoButton, ImageView clearPostImage,
            ImageView copyButton, CardView editPanel, Toolbar editToolbar, View messageLine,
            TextInputEditText msgEditor, ImageView postImage, ImageView shareButton,
            ImageView shareFbButton, ImageView shareWaButton, ImageView textFormatButton) {
        this.root = root;
        this.addPhotoButton = addPhotoButton;
        this.clearPostImage = clearPostImage;
        this.copyButton = copyButton;
        this.editPanel = editPanel;
        this.photoContainer = editPanel;
        this.editToolbar = editToolbar;
        this.messageLine = messageLine;
        this.msgEditor = msgEditor;
        this.messageInput = msgEditor;
        this.postImage = postImage;
        this.photoView = postImage;
        this.shareButton = shareButton;
        this.shareFbButton = shareFbButton;
        this.shareWaButton = shareWaButton;
        this.textFormatButton = textFormatButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
