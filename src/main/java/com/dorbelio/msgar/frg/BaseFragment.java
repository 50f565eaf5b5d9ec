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
import android.widget.TextView;

import androidx.lifecycle.y1_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.slider.Slider;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.MessageAdapter;
import com.dorbelio.msgar.data.FeedAdapter;
import com.dorbelio.msgar.db.StatusAppDatabase;

import util.AppPrefs;

import gd.e_2;

import i.h_2;
import i.m_2;

import l1.a0_2;
import l1.j1_2;

import app.home.PreferenceDialogClickListener;
import app.home.AdClosedActionHandler;
import app.home.SliderChangeListener;
import app.home.DialogButtonListener;

import sc.r_2;

import callbacks.OnItemClickListener;

import w6.b_2;

import z8.k_2;

import actions.ActionType;

import ads.AdConfig;

import providers.DatabaseInitializer;

import tasks.DismissTimer;
import tasks.ExtrasProducer;

public abstract class BaseFragment extends a0_2
implements OnItemClickListener {

    public static final int DEFAULT_ID = 0;
    public LinearLayoutManager layoutManager;
    /**
     * The view model is obtained through a lazy delegate, not created in the constructor.
     */
    public final y1_2 viewModel$delegate = AppPrefs.createViewModelLazy(this, r_2.a(CounterViewModel.class), new j1_2(7, this), new ExtrasProducer(this, 0), new j1_2(8, this));
    public final MessageAdapter dataHolder = new MessageAdapter();
    public final FeedAdapter session = new FeedAdapter();
    public final e_2 scope = p8.d0_2.b(k_2.c());
    public final fc.k_2 statusDatabaseLazy;

    // Shows the toast dialog with a delay of 2000 ms
    public static void showDefaultToastDialog(BaseFragment fragment, int toastDialog) {
        fragment.showToastDialog(toastDialog, 2000L);
    }

    /**
     * Any exception while building or showing the dialog is swallowed, so a failure shows nothing.
     * The window is fetched twice, and each null check guards only its own call.
     */
    public final void showToastDialog(int toastDialog, long delay) {
        try {
            if (O) return;
            Context context = X();
            m_2 dialog = new b_2(context, 0).d();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.toast_shape5);
            }
            window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(2);
            }
            LayoutInflater inflater = this.p();
            k_2.k(inflater, "getLayoutInflater(...)");
            View view = inflater.inflate(R.layout.toast_dialog, null);
            ((TextView)view.findViewById(R.id.t2)).setText(toastDialog);
            dialog.l(view);
            dialog.setCancelable(true);
            dialog.show();
            new DismissTimer(delay, dialog, 0).start();
            return;
        }
        catch (Exception localException) {
            return;
        }
    }

    /**
     * layoutManager is assigned in E only when o() returned non-null. Until then this getter never
     * returns normally.
     */
    public final LinearLayoutManager getLayoutManager() {
        LinearLayoutManager localObject = this.layoutManager;
        if (localObject != null) return localObject;
        k_2.y("layoutManager");
        throw null;
    }

    public final StatusAppDatabase getStatusDatabase() {
        return (StatusAppDatabase)this.statusDatabaseLazy.getValue();
    }

    public final void showFontSizeDialog() {
        b_2 builder = new b_2(X(), 0);
        LayoutInflater inflater = LayoutInflater.from(this.o());
        final View view = inflater.inflate(R.layout.font_size_seekbar, null);
        k_2.k(view, "inflate(...)");
        View sliderView = view.findViewById(R.id.slider_font_size);
        k_2.k(sliderView, "findViewById(...)");
        final Slider slider = (Slider)sliderView;
        Context context = this.o();
        // If there is no context, the slider keeps its layout default.
        if (context != null) {
            Float fontSize = AppPrefs.getFontSize(context);
            k_2.j(fontSize);
            float textSize = fontSize.floatValue();
            // Values below 16 are raised to 16. For example, a stored 12.5 shows as 16, while 20
            // stays 20.
            slider.setValue(textSize < 16.0f ? 16.0f : textSize);
        }
        ((h_2)builder.b).c = R.drawable.format_size;
        builder.s(view);
        builder.r(R.string.font_size);
        builder.o(R.string.dialog_default_font, new PreferenceDialogClickListener(this, 1));
        builder.p(R.string.dialog_done, new DialogButtonListener(4));
        builder.d().show();

        // The listener is attached after setValue and after the dialog is shown, so the initial
        // value is never reported to it.
        SliderChangeListener sliderChangeListener = new SliderChangeListener(this, 1);
        slider.z.add(sliderChangeListener);
    }

    @Override
    public void onActionSelected(final int position1,
                                 final ActionType actionType) {
        // When m() is null, nothing runs. Otherwise the action goes through AdConfig.showAdThen
        // with the host activity.
        l1.d0_2 hostActivity = m();
        if (hostActivity != null) {
            AdConfig.showAdThen(hostActivity, new AdClosedActionHandler(position1, actionType, this, hostActivity));
        }
    }

    @Override
    public void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        X();
        Context context = this.o();
        if (context != null) {
            this.layoutManager = new LinearLayoutManager(1);
        }
    }

    @Override
    public void F(Menu menu, MenuInflater inflater) {
        k_2.l(menu, "menu");
        k_2.l(inflater, "inflater");
        inflater.inflate(R.menu.default_messages_menu, menu);
    }

    @Override
    public boolean M(MenuItem item) {
        k_2.l(item, "item");
        // Failures opening the font dialog are only printed. The method returns false even for the
        // item it handled.
        if (item.getItemId() == R.id.messages_font_size) try {
            this.showFontSizeDialog();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * statusDatabaseLazy is final, so it is built here once per fragment. getStatusDatabase reads
     * it through getValue.
     */
    public BaseFragment() {
        DatabaseInitializer databaseInitializer = new DatabaseInitializer(this, 13);
        statusDatabaseLazy = new fc.k_2(databaseInitializer);
    }

}
