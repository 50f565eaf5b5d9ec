/*
 * Gathers the views of an already inflated fragment_draw layout into final fields for the
 * text-to-image screen. Unlike the inflate-based bindings, bind only looks views up in a view the
 * caller supplies, so it can wrap a fragment's existing view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorbelio.msgar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout fragment_draw (DrawFragment), with the views its code uses. */
public final class FragmentDrawBinding {
    public final LinearLayout root;
    public final Toolbar editToolbar;
    public final TextInputLayout msgEditorPanel;
    public final TextInputEditText msgEditor;
    public final TextView textView;
    public final ImageView saveButton;
    public final ImageView shareButton;
    public final Toolbar undoToolbar;
    public final Toolbar formatToolbar;

    private FragmentDrawBinding(View root) {
        // A root of another type throws ClassCastException here. The lookups below run on the
        // uncast view and give null for any id it lacks.
        this.root = (LinearLayout) root;
        this.editToolbar = root.findViewById(R.id.edit_toolbar);
        this.msgEditorPanel = root.findViewById(R.id.msg_editor_panel);
        this.msgEditor = root.findViewById(R.id.msg_editor);
        this.textView = root.findViewById(R.id.text_view);
        this.saveButton = root.findViewById(R.id.save_button);
        this.shareButton = root.findViewById(R.id.share_button);
        this.undoToolbar = root.findViewById(R.id.undo_toolbar);
        this.formatToolbar = root.findViewById(R.id.format_toolbar);
    }

    public static FragmentDrawBinding bind(View root) {
        return new FragmentDrawBinding(root);
    }
}
