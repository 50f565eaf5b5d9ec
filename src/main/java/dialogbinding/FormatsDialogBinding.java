/*
 * Holds the decorate dialog's root, its two cancel controls and the list of formats, all found by
 * the caller and stored as passed.
 */
package dialogbinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** View binding of layout formats_dialog (the decorate dialog), with the views DecorateMessageDialog uses. */
public final class FormatsDialogBinding {
    public final LinearLayout root;
    /**
     * The cancel row is a LinearLayout, distinct from the cancelFormat Button.
     */
    public final LinearLayout cancelButton;
    public final Button cancelFormat;
    public final ListView listView;

    public FormatsDialogBinding(LinearLayout root, LinearLayout cancelButton, Button cancelFormat, ListView listView,
            TextView tvTitle, TextView tvt1) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.cancelFormat = cancelFormat;
        this.listView = listView;
    }
}
