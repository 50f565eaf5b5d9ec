/*
 * Unlike the other bindings, this one inflates activity_home itself and looks up each view by id.
 * Its constructor is private, so inflate is the only way to get one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorbelio.msgar.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout activity_home (the launcher), with the views its callers use. */
public final class ActivityHomeBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNav;
    /**
     * The same view as bottomNav, under a second name.
     */
    public final BottomNavigationView bottomNavigation;
    public final RelativeLayout adContainer;
    public final View exitHint;

    /**
     * findViewById returns null for an id the layout lacks, and that field then stays null.
     */
    private ActivityHomeBinding(ConstraintLayout root) {
        this.root = root;
        this.bottomNav = root.findViewById(R.id.bottomNav);
        this.bottomNavigation = bottomNav;
        this.adContainer = root.findViewById(R.id.adContainer);
        this.exitHint = root.findViewById(R.id.exitHint);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached. The caller passes getRoot() to
        // setContentView, and the cast fails if the layout's root is not a ConstraintLayout.
        return new ActivityHomeBinding((ConstraintLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
