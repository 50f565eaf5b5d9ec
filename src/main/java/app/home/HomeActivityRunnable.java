package app.home;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorbelio.msgar.activities.HomeActivity;

import com.dorbelio.msgar.utils.AppPrefs;
import app.databinding.ActivityHomeBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * One runnable per home-screen step, picked by action. Each case acts only on the activity given
 * to the constructor.
 */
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
                final int DEFAULT_STATE = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Failures while checking connectivity or showing the rate dialog are swallowed,
                // so a posted step never throws out of run.
                try {
                    // The rate dialog shows only when the device is online and AppPrefs allows it.
                    if (AppPrefs.isOnline(activity.getApplicationContext()) && AppPrefs.shouldShowRate(activity)) {
                        activity.showRateDialog();
                    }
                } catch (final Exception e) {
                }
            break;
            case 1:
                final int DEFAULT_STATE1 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.checkNotificationPermission();
                } catch (final Exception e) {
                }
            break;
            case 2:
                final int DEFAULT_STATE2 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // binding is assigned late. If a view step runs before it is set, this throws
                // instead of touching a null layout.
                final ActivityHomeBinding b = activity.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) b.adContainer).setVisibility(View.GONE);
            break;
            case 3:
                final int DEFAULT_STATE3 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityHomeBinding b1 = activity.binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((BottomNavigationView) b1.bottomNavigation).setVisibility(View.VISIBLE);
            break;
            case 4:
                final int DEFAULT_STATE4 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityHomeBinding b2 = activity.binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((BottomNavigationView) b2.bottomNavigation).setVisibility(View.GONE);
            break;
            case 5:
                final int DEFAULT_STATE5 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same effect as case 2: adContainer is hidden.
                final ActivityHomeBinding b3 = activity.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) b3.adContainer).setVisibility(View.GONE);
            break;
            case 6:
                final int DEFAULT_STATE6 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same effect as case 4: bottomNavigation is hidden.
                final ActivityHomeBinding b4 = activity.binding;
                if (b4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((BottomNavigationView) b4.bottomNavigation).setVisibility(View.GONE);
            break;
            case 7:
                final int DEFAULT_STATE7 = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final ActivityHomeBinding b5 = activity.binding;
                if (b5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) b5.adContainer).setVisibility(View.VISIBLE);
            break;
            // Any action outside 0 to 7 lands here and touches no views.
            default:
                activity.backPressCount = 0;
        }
    }
}
