/*
 * Shared base fragment holding an activity-scoped CounterViewModel, two adapters, a supervisor
 * coroutine scope and a lazily opened StatusAppDatabase. It routes item clicks through
 * AdConfig.showAd. It also provides a font-size menu: onCreateOptionsMenu inflates
 * default_messages_menu, and choosing messages_font_size opens a slider dialog seeded from
 * AppPrefs. Everything that needs a context or activity waits until first use or onCreate.
 */
package com.dorbelio.msgar.frg;

import app.viewmodel.CounterViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.slider.Slider;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.MessageAdapter;
import com.dorbelio.msgar.data.FeedAdapter;
import com.dorbelio.msgar.db.StatusAppDatabase;

import com.dorbelio.msgar.utils.AppPrefs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import app.home.PreferenceDialogClickListener;
import app.home.AdClosedActionHandler;
import app.home.SliderChangeListener;
import app.home.DialogButtonListener;

import listener.OnItemClickListener;

import action.ActionType;

import ads.AdConfig;

import tasks.DismissTimer;

public abstract class BaseFragment extends Fragment
implements OnItemClickListener {

    public static final int DEFAULT_ID = 0;
    public LinearLayoutManager layoutManager;
    /**
     * Resolved from the host activity's ViewModelStore and default factory on first access, so
     * fragments of this type in the same activity share one CounterViewModel. Reading it before
     * attachment makes requireActivity throw.
     */
    public final Lazy<CounterViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CounterViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    public final MessageAdapter dataHolder = new MessageAdapter();
    public final FeedAdapter trendsAdapter = new FeedAdapter();
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    /**
     * Assigned in the constructor. The lambda defers requireContext until the first
     * getStatusDatabase call, so that call must happen while a host is attached.
     */
    public final Lazy<StatusAppDatabase> statusDatabaseLazy;

    // Shows the toast dialog with a delay of 2000 ms
    public static void showDefaultToastDialog(BaseFragment fragment, int textRes) {
        fragment.showToastDialog(textRes, 2000L);
    }

    public final void showToastDialog(int textRes, long delay) {
        try {
            // isDetached only covers fragments that are already detached. Later failures, such as
            // requireContext throwing with no host, land in the catch, and the call returns
            // without showing a dialog.
            if (isDetached()) return;
            Context context = requireContext();
            AlertDialog dialog = new MaterialAlertDialogBuilder(context, 0).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.toast_shape5);
            }
            window = dialog.getWindow();
            if (window != null) {
                // Clearing FLAG_DIM_BEHIND leaves the content behind this toast-like dialog
                // undimmed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.toast_dialog, null);
            ((TextView)view.findViewById(R.id.t2)).setText(textRes);
            dialog.setView(view);
            dialog.setCancelable(true);
            dialog.show();
            new DismissTimer(delay, dialog).start();
        }
        catch (Exception e) {
        }
    }

    /**
     * layoutManager is assigned in onCreate only when getContext() returned non-null. Until then this getter never
     * returns normally.
     */
    public final LinearLayoutManager getLayoutManager() {
        LinearLayoutManager manager = this.layoutManager;
        if (manager != null) return manager;
        throw new IllegalStateException("lateinit property layoutManager has not been initialized");
    }

    public final StatusAppDatabase getStatusDatabase() {
        return this.statusDatabaseLazy.getValue();
    }

    public final void showFontSizeDialog() {
        // requireContext throws here when no host is attached; onOptionsItemSelected catches that
        // exception.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.font_size_seekbar, null);
        View sliderView = view.findViewById(R.id.slider_font_size);
        final Slider slider = (Slider)sliderView;
        Context context = getContext();
        if (context != null) {
            float textSize = AppPrefs.getFontSize(context);
            // Stored sizes below 16 are raised to 16: a saved 12.0 shows as 16.0, while a saved
            // 20.0 stays 20.0. With a null context the slider keeps its layout value.
            slider.setValue(textSize < 16.0f ? 16.0f : textSize);
        }
        builder.setIcon(R.drawable.format_size);
        builder.setView(view);
        builder.setTitle(R.string.font_size);
        builder.setNeutralButton(R.string.dialog_default_font, new PreferenceDialogClickListener(this, 1));
        builder.setPositiveButton(R.string.dialog_done, new DialogButtonListener(4));
        builder.create().show();

        SliderChangeListener sliderChangeListener = new SliderChangeListener(this, 1);
        // The listener is added after setValue, so seeding the slider above does not fire it; only
        // later changes do.
        slider.addOnChangeListener(sliderChangeListener);
    }

    @Override
    public void onItemClick(final int position,
                                 final ActionType actionType) {
        // When getActivity() is null, nothing runs. Otherwise the action goes through AdConfig.showAd
        // with the host activity.
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            AdConfig.showAd(hostActivity, new AdClosedActionHandler(position, actionType, this, hostActivity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws IllegalStateException when no host is attached, so once it
        // returns, getContext is non-null and layoutManager is set.
        requireContext();
        Context context = getContext();
        if (context != null) {
            this.layoutManager = new LinearLayoutManager(context);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.default_messages_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the font-size item is handled, and any exception from building its dialog is
        // printed instead of propagated.
        if (item.getItemId() == R.id.messages_font_size) try {
            this.showFontSizeDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false for every item lets normal menu dispatch continue, even after the dialog
        // has opened.
        return false;
    }

    public BaseFragment() {
        statusDatabaseLazy = LazyKt.lazy(() -> StatusAppDatabase.getInstance(requireContext()));
    }

}
