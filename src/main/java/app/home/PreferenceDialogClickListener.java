package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorbelio.msgar.activities.CatsFragment;
import com.dorbelio.msgar.frg.BaseFragment;

import com.dorbelio.msgar.utils.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog choice handler. Action 0 stores and applies the night mode chosen through
 * SharedPreferences. Any other action resets a BaseFragment's text size.
 */
public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public PreferenceDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (action) {
            case 0:
                final SharedPreferences sharedPreferences = (SharedPreferences) target;
                final int default_ID = CatsFragment.DEFAULT_ID;
                int n2 = -1;
                // Item 0 gives 2 (MODE_NIGHT_YES) and item 1 gives 1 (MODE_NIGHT_NO). Item 2 keeps
                // -1 (MODE_NIGHT_FOLLOW_SYSTEM), and any other index gives 1.
                switch (n) {
                    case 0:
                        sharedPreferences.edit().putInt("NIGHT_MODE", 2).commit();
                        n2 = 2;
                        break;
                    case 1:
                        sharedPreferences.edit().putInt("NIGHT_MODE", 1).commit();
                        n2 = 1;
                        break;
                    default:
                        n2 = 1;
                        break;
                    case 2:
                        break;
                }
                // Stores the final mode for every index, including -1, after the earlier commit in
                // cases 0 and 1.
                sharedPreferences.edit().putInt("NIGHT_MODE", n2).apply();
                dialogInterface.dismiss();
                // Applied after dismissal. Changing the default night mode can recreate running
                // activities.
                AppCompatDelegate.setDefaultNightMode(n2);
                break;
            default:
                final BaseFragment baseFragment = (BaseFragment) target;
                final int default_ID2 = BaseFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                final Context context = baseFragment.getContext();
                if (context != null) {
                    // A null context skips saving the size, but the visible rows are still
                    // refreshed.
                    AppPrefs.putFontSize(context, 22.0f);
                }
                try {
                    baseFragment.getLayoutManager();
                    final int m0 = baseFragment.getLayoutManager().findFirstVisibleItemPosition();
                    final int n0 = baseFragment.getLayoutManager().findLastVisibleItemPosition();
                    // Example: m0 = 3 and n0 = 10 refresh 12 items, positions 3 to 14. Failures
                    // are only logged.
                    baseFragment.dataHolder.notifyItemRangeChanged(m0, n0 - m0 + 5);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                dialogInterface.dismiss();
        }
    }
}
