/*
 * Holds the categories screen's views, which are passed in through the public constructor rather
 * than looked up by id. Inflating the layout and finding each view is left to whoever constructs
 * it. The constructor stores root and coordinator, both CoordinatorLayout fields, independently
 * and does not check whether they are the same view.
 */
package databinding;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** View binding of layout fragment_cats2 (the categories screen). */
public final class CatsFragmentBinding {
    public final CoordinatorLayout root;
    public final LinearLayout adss;
    public final ConstraintLayout announcementPanel;
    public final TextView announcementText;
    public final RecyclerView catsRecyclerView;
    public final Toolbar catsToolbar;
    public final ImageView closeAnnouncement;
    public final CoordinatorLayout coordinator;
    public final CardView decorationSection;
    public final AppBarLayout mainAppBar;
    public final CollapsingToolbarLayout mainCol;
    public final ProgressBar progressBar3;
    public final HorizontalScrollView sectionsPanel;
    public final CardView startsSection;
    public final CardView textToImageSection;
    public final CardView wordsMostLikedSection;
    public final CardView wordsNewSection;
    public final CardView wordsRandomSection;

    /**
     * The eighteen parameters map one to one onto the fields in declaration order. Six are
     * CardViews and two are CoordinatorLayouts, so swapping two arguments of the same type still
     * compiles but binds the wrong view.
     */
    public CatsFragmentBinding(CoordinatorLayout root, LinearLayout adss, ConstraintLayout announcementPanel,
            TextView announcementText, RecyclerView catsRecyclerView, Toolbar catsToolbar,
            ImageView closeAnnouncement, CoordinatorLayout coordinator, CardView decorationSection,
            AppBarLayout mainAppBar, CollapsingToolbarLayout mainCol, ProgressBar progressBar3,
            HorizontalScrollView sectionsPanel, CardView startsSection, CardView textToImageSection,
            CardView wordsMostLikedSection, CardView wordsNewSection, CardView wordsRandomSection) {
        // Arguments are stored without null checks, so a null only fails later, when a caller uses
        // that field.
        this.root = root;
        this.adss = adss;
        this.announcementPanel = announcementPanel;
        this.announcementText = announcementText;
        this.catsRecyclerView = catsRecyclerView;
        this.catsToolbar = catsToolbar;
        this.closeAnnouncement = closeAnnouncement;
        this.coordinator = coordinator;
        this.decorationSection = decorationSection;
        this.mainAppBar = mainAppBar;
        this.mainCol = mainCol;
        this.progressBar3 = progressBar3;
        this.sectionsPanel = sectionsPanel;
        this.startsSection = startsSection;
        this.textToImageSection = textToImageSection;
        this.wordsMostLikedSection = wordsMostLikedSection;
        this.wordsNewSection = wordsNewSection;
        this.wordsRandomSection = wordsRandomSection;
    }

    /**
     * Returns the view passed as the constructor's first argument.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }
}
