/*
 * Holds references to the views of one category's message screen: the app bar with its toolbar, a
 * progress bar, and two lists. It does no lookup: the caller passes every view into the
 * constructor.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout fragment_messages2 (one category's messages), with the views its callers use. */
public final class FragmentMessages2Binding {
    public final CoordinatorLayout root;
    public final AppBarLayout mainAppBar;
    public final Toolbar msgToolbar;
    public final ProgressBar progressBar4;
    public final RecyclerView recyclerview;
    public final RecyclerView subCatsRecyclerview;

    /**
     * Each view is stored exactly as passed, so a null argument stays null in its field. Fields
     * are final and cannot be repointed to another view tree.
     */
    public FragmentMessages2Binding(CoordinatorLayout root, AppBarLayout mainAppBar, Toolbar msgToolbar,
                                    ProgressBar progressBar4, RecyclerView recyclerview, RecyclerView subCatsRecyclerview) {
        this.root = root;
        this.mainAppBar = mainAppBar;
        this.msgToolbar = msgToolbar;
        this.progressBar4 = progressBar4;
        this.recyclerview = recyclerview;
        this.subCatsRecyclerview = subCatsRecyclerview;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
