/*
 * Shows pages from DemoCollectionAdapter in a ViewPager2 and ties a TabLayout to it. S creates the
 * adapter, sets it on the pager and then attaches the tabs by hand: it registers a callback built
 * from the tab layout on the pager, a listener built from the pager on the tab layout, and an
 * observer on the pager's adapter, so each side hears about the other. G inflates fragment_home.
 */
package com.dorbelio.msgar.frg;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.messages.DemoCollectionAdapter;

import com.google.android.material.tabs.TabLayout;
import com.dorbelio.msgar.R;

import da.d0_2;

import java.util.ArrayList;
import java.util.List;

import l1.a0_2;

import l7.i_2;
import l7.j_2;

import app.paging.g3_2;

import z8.k_2;

public final class HomeFragment extends a0_2 {

    public DemoCollectionAdapter demoCollectionAdapter;

    public ViewPager2 viewPager;

    @Override
    public final void E(Bundle bundle) {
        BaseBundle bundle2;
        super.E(bundle);
        bundle2 = this.f;
        if (bundle2 != null) {
            bundle2.getString("param1");
            bundle2.getString("param2");
        }
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        k_2.l(inflater, "inflater");
        // attachToRoot is false, so the caller attaches the returned view.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        k_2.l(view, "view");
        // A new adapter, given this fragment, is built each time S runs.
        this.demoCollectionAdapter = new DemoCollectionAdapter(this);
        View findViewById = view.findViewById(R.id.pager);
        k_2.k(findViewById, "findViewById(...)");
        // The view with id pager must be a ViewPager2, or the cast throws ClassCastException.
        ViewPager2 viewPager2 = (ViewPager2) findViewById;
        this.viewPager = viewPager2;
        DemoCollectionAdapter adapter = this.demoCollectionAdapter;
        if (adapter != null) {
            viewPager2.setAdapter(adapter);
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout2);
            ViewPager2 viewPager22 = this.viewPager;
            if (viewPager22 != null) {
                // links the tab layout to the pager, keeping tabs and pages in sync
                d0_2 tabConfigurationStrategy = new d0_2(this, 22);
                l7.k_2 tabLayoutMediator = new l7.k_2(tabLayout, viewPager22, tabConfigurationStrategy);
                // e marks the mediator as attached; a mediator already marked throws rather than
                // registering twice.
                if (tabLayoutMediator.e) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                // The adapter is read back from the pager, which is why setAdapter must run first;
                // without it this path throws below.
                tabLayoutMediator.d = viewPager22.getAdapter();
                if (tabLayoutMediator.d != null) {
                    // e is set only once an adapter is found.
                    tabLayoutMediator.e = true;
                    i_2 tabLayoutOnPageChangeCallback = new i_2(tabLayout);
                    ((List) viewPager22.c.b).add(tabLayoutOnPageChangeCallback);
                    j_2 onTabSelectedListener = new j_2(viewPager22, true);
                    ArrayList selectedListeners = tabLayout.c0;
                    // The listener is added only when no equal one is already in tabLayout.c0.
                    if (!selectedListeners.contains(onTabSelectedListener)) {
                        selectedListeners.add(onTabSelectedListener);
                    }
                    g3_2 pagerAdapterObserver = new g3_2(tabLayoutMediator, 2);
                    // Changes to the adapter's data reach the mediator through this observer.
                    tabLayoutMediator.d.registerAdapterDataObserver(pagerAdapterObserver);
                    tabLayoutMediator.a();
                    // tabLayout.j receives the pager's current item with offset 0.0f, after the
                    // mediator's a() has run.
                    tabLayout.j(viewPager22.getCurrentItem(), 0.0f, true, true, true);
                    return;
                }
                throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
            }
            k_2.y("viewPager");
            throw null;
        }
        k_2.y("demoCollectionAdapter");
        throw null;
    }

}
