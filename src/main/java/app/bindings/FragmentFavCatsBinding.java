/*
 * Holds references to the views of an inflated fav_cats layout so callers reach them without
 * findViewById. It does no lookup itself: whoever builds it passes each view into the constructor.
 * Every field is final, so a binding stays tied to that one view tree for its whole life.
 */
package app.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout fragment_fav_cats, with the views its callers use. */
public final class FragmentFavCatsBinding {
    public final ConstraintLayout root;
    public final Toolbar favCatsToolbar;
    public final TextView favUserPosts;
    public final ConstraintLayout favUserPostsPanel;
    public final TextView noRecordsText;
    public final ProgressBar progressBarCatsFav;
    public final RecyclerView recyclerview;

    /**
     * The views arrive already found; the constructor only copies them into fields, so a null
     * passed in stays null in its field.
     */
    public FragmentFavCatsBinding(ConstraintLayout root, View favCatsLine, Toolbar favCatsToolbar, TextView favUserPosts,
                          ConstraintLayout favUserPostsPanel, TextView favUserPostsTitle, TextView noRecordsText,
                          ProgressBar progressBarCatsFav, RecyclerView recyclerview) {
        this.root = root;
        this.favCatsToolbar = favCatsToolbar;
        this.favUserPosts = favUserPosts;
        this.favUserPostsPanel = favUserPostsPanel;
        this.noRecordsText = noRecordsText;
        this.progressBarCatsFav = progressBarCatsFav;
        this.recyclerview = recyclerview;
    }
}
