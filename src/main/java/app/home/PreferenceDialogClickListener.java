/*
 * Click handler for two dialogs. With action 0, target is a SharedPreferences and which is the
 * chosen theme. The choice is saved under NIGHT_MODE, the dialog is dismissed, and it is then
 * applied with setDefaultNightMode. With any other action, target is a BaseFragment: the font size
 * is set to 22, the visible list rows are refreshed, and the dialog is dismissed.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorbelio.msgar.frg.BaseFragment;

import com.dorbelio.msgar.utils.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public PreferenceDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (action) {
            case 0:
                final SharedPreferences sharedPreferences = (SharedPreferences) target;
                // The default is follow-system, and choice 2 keeps it. For example, which 2 stores
                // and applies MODE_NIGHT_FOLLOW_SYSTEM.
                int nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                switch (which) {
                    case 0:
                        // Choices 0 and 1 first commit their value synchronously. The apply below
                        // writes the same value again and is the only write for choice 2 and any
                        // other index.
                        sharedPreferences.edit().putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES).commit();
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    case 1:
                        sharedPreferences.edit().putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO).commit();
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    default:
                        // Any index outside 0 to 2 falls back to light mode but skips the
                        // synchronous commit.
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    case 2:
                        break;
                }
                sharedPreferences.edit().putInt("NIGHT_MODE", nightMode).apply();
                dialogInterface.dismiss();
                // The new mode is applied only after the dialog has been dismissed.
                AppCompatDelegate.setDefaultNightMode(nightMode);
                break;
            default:
                final BaseFragment baseFragment = (BaseFragment) target;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                final Context context = baseFragment.getContext();
                if (context != null) {
                    // The size is saved only when the fragment has a context, but the rows below
                    // are refreshed either way.
                    AppPrefs.putFontSize(context, 22.0f);
                }
                try {
                    baseFragment.getLayoutManager();
                    final int first = baseFragment.getLayoutManager().findFirstVisibleItemPosition();
                    final int last = baseFragment.getLayoutManager().findLastVisibleItemPosition();
                    // Example: first = 3 and last = 10 refresh 12 items, positions 3 to 14. Failures
                    // are only logged.
                    baseFragment.dataHolder.notifyItemRangeChanged(first, last - first + 5);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                dialogInterface.dismiss();
        }
    }
}
