package com.dorbelio.msgar.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FavCatsBinding;
import app.home.ViewModelStoreProvider;
import app.home.CreationExtrasProvider;
import app.listener.OnItemClickListener;
import app.messages.FavCatsLazyInit;
import app.messages.FavCatsLoader;
import app.messages.ActionFavCatsToFavMessages;
import app.messages.PlaceholderCoroutine;
import app.model.ActionType;
import app.viewmodel.ProfileViewModel;

import bd.e0_2;

import c6.a_2;

import com.google.android.material.datepicker.l_2;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.FavMessageCategory;
import com.dorbelio.msgar.data.MessageAdapter;

import fc.d_2;

import gd.e_2;

import g3.f_2;

import i.p_2;

import java.util.HashSet;
import java.util.List;

import l1.a0_2;
import l1.i1_2;
import l1.j1_2;

import s1.m0_2;

import sc.r_2;

import w7.b_2;

import z8.k_2;

/**
 * Lists favourite categories. A tap navigates with ActionFavCatsToFavMessages, carrying the
 * category's id and name.
 */
public final class FavCatsFragment extends a0_2 implements OnItemClickListener {
    public static final int INITIAL_VALUE = 0;

    public final MessageAdapter adapter;

    public final e_2 coroutineScope;

    public final fc.k_2 viewModelDelegate;

    public final y1_2 viewModel;

    public FavCatsBinding binding;

    public FavCatsFragment() {
        super();
        this.adapter = new MessageAdapter();
        this.coroutineScope = p8.d0_2.b(k_2.c());
        FavCatsLazyInit favCatsLazyInit;
        // This local is reused. The instance built with 0 is held only by viewModelDelegate, and
        // the one built with 1 is passed to f_2.m with ProfileViewModel.
        favCatsLazyInit = new FavCatsLazyInit(0, this);
        this.viewModelDelegate = new fc.k_2(favCatsLazyInit);
        favCatsLazyInit = new FavCatsLazyInit(1, this);
        j1_2 ownerProducer = new j1_2(19, this);
        d_2 lazyOwner;
        // Both providers below receive this same lazyOwner instance.
        lazyOwner = b_2.n(new e1.e_2(ownerProducer, 12));
        this.viewModel = f_2.m(this, r_2.a(ProfileViewModel.class), new ViewModelStoreProvider(lazyOwner, 11), new CreationExtrasProvider(lazyOwner, 11), favCatsLazyInit);
    }

    @Override
    public final void E(Bundle bundle) {
        super.E(bundle);
        X();
        c0();
        PlaceholderCoroutine placeholderCoroutine = new PlaceholderCoroutine(2, null);
        a_2.B(this.coroutineScope, null, 0, placeholderCoroutine, 3);
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container) {
        k_2.l(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_fav_cats, container, false);
        // missingId is updated before each lookup, so the exception reports the first view missing
        // from fragment_fav_cats.
        int missingId = R.id.fav_cats_line;
        View favCatsLine = f_2.p(inflate, R.id.fav_cats_line);
        if (favCatsLine != null) {
            missingId = R.id.fav_cats_toolbar;
            Toolbar toolbar = (Toolbar) f_2.p(inflate, R.id.fav_cats_toolbar);
            if (toolbar != null) {
                missingId = R.id.fav_user_posts;
                TextView textView = (TextView) f_2.p(inflate, R.id.fav_user_posts);
                if (textView != null) {
                    missingId = R.id.fav_user_posts_panel;
                    ConstraintLayout constraintLayout = (ConstraintLayout) f_2.p(inflate, R.id.fav_user_posts_panel);
                    if (constraintLayout != null) {
                        missingId = R.id.fav_user_posts_title;
                        TextView textView2 = (TextView) f_2.p(inflate, R.id.fav_user_posts_title);
                        if (textView2 != null) {
                            missingId = R.id.no_records_text;
                            TextView textView3 = (TextView) f_2.p(inflate, R.id.no_records_text);
                            if (textView3 != null) {
                                missingId = R.id.progressBar_CatsFav;
                                ProgressBar progressBar = (ProgressBar) f_2.p(inflate, R.id.progressBar_CatsFav);
                                if (progressBar != null) {
                                    missingId = R.id.recyclerview;
                                    RecyclerView recyclerView = (RecyclerView) f_2.p(inflate, R.id.recyclerview);
                                    if (recyclerView != null) {
                                        FavCatsBinding newBinding = new FavCatsBinding((ConstraintLayout) inflate, favCatsLine, toolbar, textView, constraintLayout, textView2, textView3, progressBar, recyclerView);
                                        this.binding = newBinding;
                                        // The host is cast to p_2, so a host of any other type
                                        // throws ClassCastException here.
                                        p_2 activity = (p_2) m();
                                        k_2.j(activity);
                                        activity.r(toolbar);
                                        FavCatsBinding binding2 = this.binding;
                                        k_2.j(binding2);
                                        return (ConstraintLayout) binding2.root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void I() {
        S = true;
        // From here binding is null until G builds a new one. S reads it unchecked, so S must only
        // follow G.
        this.binding = null;
        ProfileViewModel profileViewModel = (ProfileViewModel) this.viewModel.getValue();
        i1_2 lifecycleOwner = v();
        profileViewModel.bioLive.k(lifecycleOwner);
    }

    @Override
    public final void N() {
        S = true;
    }

    @Override
    public final void S(View view, Bundle bundle) {
        k_2.l(view, "view");
        // The adapter reports taps to onItemClick on this fragment.
        this.adapter.setOnItemClickListener(this);
        FavCatsBinding binding4 = this.binding;
        k_2.j(binding4);
        RecyclerView recyclerView = (RecyclerView) binding4.recyclerview;
        X();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        FavCatsBinding binding5 = this.binding;
        k_2.j(binding5);
        ((TextView) binding5.favUserPosts).setOnClickListener(new l_2(this, 6));
        // The loader runs in the scope taken from v(), not in coroutineScope, so its owner differs
        // from the coroutine started in E.
        a_2.B(e0_2.e(v()), null, 0, new FavCatsLoader(this, null), 3);
        s1.a0_2 navController = com.bumptech.glide.d_2.k(this);
        m0_2 graph = navController.j();
        HashSet hashSet = new HashSet();
        int ignored = m0_2.C;
        hashSet.add(h7.e_2.l(graph).v);
        FavCatsBinding binding6 = this.binding;
        k_2.j(binding6);
        k_2.k((Toolbar) binding6.favCatsToolbar, "favCatsToolbar");
    }

    @Override
    public final void onItemClick(int i, ActionType actionType) {
        ActionFavCatsToFavMessages actionFavCatsToFavMessages;
        // -1 means no position, and such a tap is ignored.
        if (i != -1) {
            try {
                // i is used directly as an index into the list held by bioLive, so adapter
                // positions must follow that list's order. A shorter list or a non-List value
                // throws and is caught below.
                Object d = ((ProfileViewModel) this.viewModel.getValue()).bioLive.d();
                k_2.j(d);
                FavMessageCategory messageCategory = (FavMessageCategory) ((List) d).get(i);
                String str = messageCategory.getID();
                String mtitle = messageCategory.getNAME();
                k_2.l(str, "cat");
                k_2.l(mtitle, "mtitle");
                actionFavCatsToFavMessages = new ActionFavCatsToFavMessages(str, mtitle);
                try {
                    // Navigation errors have their own catch. Both catches only print, so a
                    // failing tap does nothing.
                    com.bumptech.glide.d_2.k(this).p(actionFavCatsToFavMessages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
