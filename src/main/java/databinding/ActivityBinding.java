/*
 * Resolves the instant-message screen's views once by id and keeps them in final fields. inflate
 * builds the layout with no parent, and getRoot returns its root. A field is null if the layout
 * has no view with that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorbelio.msgar.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of layout activity_instant (InstantActivity), with the views its callers use. */
public final class ActivityBinding {
    public final LinearLayout root;
    public final Toolbar insToolbar;
    public final TextView messageText;
    public final View shareButton;
    public final View copyButton;
    public final View whatsAppButton;
    public final View msgCard;
    public final CircularProgressIndicator catsProgressBar;

    private ActivityBinding(LinearLayout root) {
        this.root = root;
        this.insToolbar = root.findViewById(R.id.insToolbar);
        this.messageText = root.findViewById(R.id.messageText);
        this.shareButton = root.findViewById(R.id.shareButton);
        this.copyButton = root.findViewById(R.id.copyButton);
        this.whatsAppButton = root.findViewById(R.id.whatsAppButton);
        this.msgCard = root.findViewById(R.id.msgCard);
        this.catsProgressBar = root.findViewById(R.id.catsProgressBar);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no parent to apply them until the
        // view is added somewhere. The cast requires the layout's root to be a LinearLayout.
        return new ActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_instant, null, false));
    }
}
