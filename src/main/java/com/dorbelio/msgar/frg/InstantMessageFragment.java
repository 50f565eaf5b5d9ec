package com.dorbelio.msgar.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.home.SelectorKey;
import app.messages.DefaultFilter;
import app.messages.InstantMessageClickListener;
import app.messages.InstantMessageFragmentArgs;
import app.viewbinding.ActivityBinding;

import c6.a_2;

import com.bumptech.glide.d_2;

import i.p_2;

import java.util.HashSet;

import l1.a0_2;
import l1.j1_2;

import s1.i_2;
import s1.m0_2;

import sc.r_2;

import y2.i0_2;

import z8.k_2;

public final class InstantMessageFragment extends a0_2 {
    public final i_2 viewModel;

    /**
     * Set in G and cleared in I; S reads it, so it holds views only between those two calls.
     */
    public ActivityBinding binding;

    public InstantMessageFragment() {
        super();
        this.viewModel = new i_2(r_2.a(InstantMessageFragmentArgs.class),
                new j1_2(22, this));
    }

    @Override
    public final void E(Bundle bundle) {
        super.E(bundle);
        X();
        c0();
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        k_2.l(inflater, "inflater");
        this.binding = ActivityBinding.inflate(inflater, container);
        Toolbar toolbar2 = this.binding.insToolbar;
        k_2.k(toolbar2, "insToolbar");
        toolbar2.setTitle(((InstantMessageFragmentArgs) this.viewModel.getValue()).catText);
        // m() must return a p_2, or the cast throws ClassCastException.
        p_2 activity = (p_2) m();
        k_2.j(activity);
        activity.r(toolbar2);
        ActivityBinding binding2 = this.binding;
        k_2.j(binding2);
        return binding2.root;
    }

    @Override
    public final void I() {
        S = true;
        // Dropping binding here lets the destroyed views be released while the fragment object
        // lives on.
        this.binding = null;
    }

    @Override
    public final boolean M(MenuItem item) {
        k_2.l(item, "item");
        s1.a0_2 navController = d_2.k(this);
        k_2.l(navController, "navController");
        // Returns the result of a_2.I for this item and nav controller unchanged.
        return a_2.I(item, navController);
    }

    @Override
    public final void S(View view, Bundle bundle) {
        k_2.l(view, "view");
        s1.a0_2 navController = d_2.k(this);
        m0_2 graph = navController.j();
        DefaultFilter fallback = DefaultFilter.INSTANCE;
        HashSet topLevelIds = new HashSet();
        int ignored = m0_2.C;
        // The top-level set holds a single id taken from the graph.
        topLevelIds.add(h7.e_2.l(graph).v);
        SelectorKey fallbackListener = new SelectorKey(fallback, 8);
        v1.a_2 appBarConfiguration = new v1.a_2(topLevelIds, fallbackListener);
        ActivityBinding binding3 = this.binding;
        k_2.j(binding3);
        Toolbar toolbar = binding3.insToolbar;
        k_2.k(toolbar, "insToolbar");
        i0_2.M(toolbar, navController, appBarConfiguration);
        ActivityBinding binding5 = this.binding;
        k_2.j(binding5);
        ((TextView) binding5.messageText).setText(((InstantMessageFragmentArgs) this.viewModel.getValue()).msgText);
        ActivityBinding binding7 = this.binding;
        k_2.j(binding7);
        // One InstantMessageClickListener class serves all three buttons: the second argument is 0
        // for copy, 1 for share and 2 for send, and the local view2 is reused for each.
        InstantMessageClickListener view2 = new InstantMessageClickListener(this, 0);
        binding7.copyButton.setOnClickListener(view2);
        ActivityBinding binding9 = this.binding;
        k_2.j(binding9);
        view2 = new InstantMessageClickListener(this, 1);
        binding9.shareButton.setOnClickListener(view2);
        ActivityBinding binding11 = this.binding;
        k_2.j(binding11);
        view2 = new InstantMessageClickListener(this, 2);
        binding11.sendButton.setOnClickListener(view2);
    }
}
