/*
 * Runnable that performs one UI step on the home activity, picked by its action value. It can show
 * the rate dialog, check notification permission, show or hide the ad container or bottom
 * navigation, or reset the back-press counter. Several actions repeat each other: 2 and 5 both
 * hide the ads, and 4 and 6 both hide the bottom navigation. Every binding case throws if the
 * activity's binding has not been assigned yet.
 */
package app.home;

import android.view.View;

import com.dorbelio.msgar.activities.HomeActivity;

import com.dorbelio.msgar.utils.AppPrefs;
import app.databinding.ActivityHomeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityRunnable implements Runnable {
    public final HomeActivity activity;
    public final int action;

    public HomeActivityRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Actions 0 to 7 each pick one step. Any other value only resets backPressCount.
        switch (action) {
            case 0:
                try {
                    // isOnline is checked before shouldShowRate. Any exception from either check
                    // or from the dialog is swallowed, so a failed check shows nothing.
                    if (AppPrefs.isOnline(activity.getApplicationContext()) && AppPrefs.shouldShowRate(activity)) {
                        activity.showRateDialog();
                    }
                } catch (final Exception e) {
                }
            break;
            case 1:
                try {
                    // A failure during the permission check is ignored.
                    activity.checkNotificationPermission();
                } catch (final Exception e) {
                }
            break;
            case 2:
                final ActivityHomeBinding b = activity.binding;
                if (b == null) {
                    // throwUninitializedPropertyAccessException always throws, so the following
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the ad container; action 5 does the same.
                b.adContainer.setVisibility(View.GONE);
            break;
            case 3:
                final ActivityHomeBinding b1 = activity.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Action 3 is the only one that shows the bottom navigation again.
                b1.bottomNavigation.setVisibility(View.VISIBLE);
            break;
            case 4:
                final ActivityHomeBinding b2 = activity.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b2.bottomNavigation.setVisibility(View.GONE);
            break;
            case 5:
                final ActivityHomeBinding b3 = activity.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.adContainer.setVisibility(View.GONE);
            break;
            case 6:
                final ActivityHomeBinding b4 = activity.binding;
                if (b4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b4.bottomNavigation.setVisibility(View.GONE);
            break;
            case 7:
                final ActivityHomeBinding b5 = activity.binding;
                if (b5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Action 7 is the only one that makes the ad container visible again.
                b5.adContainer.setVisibility(View.VISIBLE);
            break;
            default:
                // After this reset, counting of back presses starts again from zero.
                activity.backPressCount = 0;
        }
    }
}
