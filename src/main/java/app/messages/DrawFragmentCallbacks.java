/*
 * One object serving three callbacks for the drawing screen: menu clicks, a Boolean result and an
 * ad-closed event. Menu clicks from either toolbar go to the fragment's handleMenuItem, and the
 * action index only selects which toolbar's menu is read first. The Boolean result and the ad
 * close each show a toast dialog for a fixed duration.
 */
package app.messages;

import android.view.MenuItem;

import activityresult.ResultCallback;
import ads.AdClosedListener;
import bindings.DrawFragmentBinding;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.frg.BaseFragment;
import com.dorbelio.msgar.frg.DrawFragment;
import intrinsics.Intrinsics;
import menus.MenuItemClickListener;

public final class DrawFragmentCallbacks implements ResultCallback, MenuItemClickListener, AdClosedListener {
    public final int action;
    public final DrawFragment fragment;

    public DrawFragmentCallbacks(DrawFragment drawFragment, int i) {
        this.action = i;
        this.fragment = drawFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.action;
        DrawFragment fragment = this.fragment;
        switch (i) {
            // Action 1 reads the bottom toolbar's menu and every other value reads the top
            // toolbar's. Both branches end in the same handleMenuItem call and return true.
            case 1:
                int i2 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(fragment, "this$0");
                Intrinsics.j(menuItem);
                DrawFragmentBinding drawFragmentBinding = fragment.binding;
                Intrinsics.j(drawFragmentBinding);
                Intrinsics.k(drawFragmentBinding.bottomToolbar.getMenu(), "getMenu(...)");
                fragment.handleMenuItem(menuItem);
                return true;
            default:
                int i3 = DrawFragment.DEFAULT_FLAG;
                Intrinsics.l(fragment, "this$0");
                Intrinsics.j(menuItem);
                DrawFragmentBinding drawFragmentBinding2 = fragment.binding;
                Intrinsics.j(drawFragmentBinding2);
                Intrinsics.k(drawFragmentBinding2.toolbar.getMenu(), "getMenu(...)");
                fragment.handleMenuItem(menuItem);
                return true;
        }
    }

    @Override
    public final void d(Object obj) {
        // The incoming object is cast to Boolean, so a value of any other type throws
        // ClassCastException here.
        Boolean granted = (Boolean) obj;
        int i = DrawFragment.DEFAULT_FLAG;
        BaseFragment fragment = this.fragment;
        Intrinsics.l(fragment, "this$0");
        Intrinsics.j(granted);
        // A denial stays on screen longer than a grant: 3000 against 2000.
        if (granted.booleanValue()) {
            fragment.showToastDialog(R.string.permission_granted, 2000L);
        } else {
            fragment.showToastDialog(R.string.permission_denied, 3000L);
        }
    }

    @Override
    public final void onAdClosed() {
        BaseFragment fragment = this.fragment;
        Intrinsics.l(fragment, "this$0");
        // Closing the ad shows the saved message for 1500, using the same toast helper as the
        // permission result.
        fragment.showToastDialog(R.string.saved, 1500L);
    }
}
