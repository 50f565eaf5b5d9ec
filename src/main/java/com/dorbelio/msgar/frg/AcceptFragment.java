/*
 * Sets up a layout with an accept button that starts disabled, a checkbox, a text with links and a
 * toolbar. E launches AcceptStartupTask on the scope built in the constructor. G inflates
 * fragment_accept and stores its four children in an AcceptFragmentBinding, and S reads that
 * binding to attach listeners and configure the toolbar. S depends on G having returned, since
 * binding is assigned nowhere else.
 */
package com.dorbelio.msgar.frg;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.l_2;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.MessageAdapter;

import util.AppPrefs;

import gd.e_2;

import java.util.HashSet;

import l1.a0_2;

import app.home.SelectorKey;

import binding.AcceptFragmentBinding;
import s1.m0_2;

import tasks.AcceptStartupTask;
import app.messages.DefaultFilter;

import toggles.AcceptCheckListener;

import y2.i0_2;

import z8.k_2;

public final class AcceptFragment extends a0_2 {
    public static final int DEFAULT_ID = 0;
    public AcceptFragmentBinding binding;
    public final e_2 scope;

    public AcceptFragment() {
        new MessageAdapter();
        this.scope = p8.d0_2.b(k_2.c());
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        c0();
        // Launch the startup task on this fragment's coroutine scope
        AcceptStartupTask startupTask = new AcceptStartupTask(2, null);
        c6.a_2.B(this.scope, null, 0, startupTask, 3);
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        k_2.l(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_accept, container, false);
        // id always holds the view currently being looked up, so the failure path below reports
        // exactly the first one that is missing.
        int id = R.id.accept_btn;
        MaterialButton btn = (MaterialButton) AppPrefs.findChildViewById(rootView, R.id.accept_btn);
        if (btn != null) {
            id = R.id.acceptToolbar;
            Toolbar toolbar = (Toolbar) AppPrefs.findChildViewById(rootView, R.id.acceptToolbar);
            if (toolbar != null) {
                id = R.id.checkBox;
                CheckBox checkbox1 = (CheckBox) AppPrefs.findChildViewById(rootView, R.id.checkBox);
                if (checkbox1 != null) {
                    id = R.id.checkBox2;
                    TextView appCompatTextView = (TextView) AppPrefs.findChildViewById(rootView, R.id.checkBox2);
                    if (appCompatTextView != null) {
                        // The cast requires the top element of fragment_accept to be a
                        // ConstraintLayout; any other root fails here with a ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        AcceptFragmentBinding binding = new AcceptFragmentBinding();
                        binding.root = constraintLayout;
                        binding.acceptBtn = btn;
                        binding.acceptToolbar = toolbar;
                        binding.checkBox = checkbox1;
                        binding.checkBox2 = appCompatTextView;
                        this.binding = binding;
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if accept_btn is found but
        // acceptToolbar is missing, id is left at R.id.acceptToolbar, so the message ends with
        // that view's resource name.
        String message = "Missing required view with ID: ";
        message = message.concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        k_2.l(view, "view");
        AcceptFragmentBinding currentBinding = this.binding;
        k_2.j(currentBinding);
        ((MaterialButton) currentBinding.acceptBtn).setEnabled(false);
        currentBinding = this.binding;
        k_2.j(currentBinding);
        ((CheckBox) currentBinding.checkBox).setOnCheckedChangeListener(new AcceptCheckListener(this, 1));
        currentBinding = this.binding;
        k_2.j(currentBinding);
        ((TextView) currentBinding.checkBox2).setMovementMethod(LinkMovementMethod.getInstance());
        currentBinding = this.binding;
        k_2.j(currentBinding);
        ((MaterialButton) currentBinding.acceptBtn).setOnClickListener(new l_2(this, 5));
        // Builds the toolbar configuration: the set holds one entry taken from h7.e_2.l(graph).v,
        // and SelectorKey wraps DefaultFilter.INSTANCE as the second argument of v1.a_2.
        s1.a0_2 navController = d_2.k(this);
        m0_2 graph = navController.j();
        DefaultFilter fallback = DefaultFilter.INSTANCE;
        HashSet topLevelDestinations = new HashSet();
        int i = m0_2.C;
        topLevelDestinations.add(h7.e_2.l(graph).v);
        SelectorKey navigateUpListener = new SelectorKey(fallback, 2);
        v1.a_2 configuration = new v1.a_2(topLevelDestinations, navigateUpListener);
        currentBinding = this.binding;
        k_2.j(currentBinding);
        Toolbar acceptToolbar = (Toolbar) currentBinding.acceptToolbar;
        k_2.k(acceptToolbar, "acceptToolbar");
        i0_2.M(acceptToolbar, navController, configuration);
    }


}
