/*
 * Inflates fragment_posts through inflate, the only way to build one, and looks up its toolbar,
 * list and progress bar once into final fields.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

/** View binding of layout fragment_posts (the community posts feed), with the views its callers use. */
public final class FragmentPostsBinding {
    public final View root;
    public final Toolbar postsToolbar;
    public final RecyclerView recyclerview;
    public final ProgressBar progressBar;

    /**
     * Each lookup searches the tree under root and leaves the field null if that id is absent.
     */
    private FragmentPostsBinding(View root) {
        this.root = root;
        this.postsToolbar = root.findViewById(R.id.postsToolbar);
        this.recyclerview = root.findViewById(R.id.recyclerview);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * With attach true, LayoutInflater returns parent, so root and all lookups refer to the parent
     * instead.
     */
    public static FragmentPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentPostsBinding(inflater.inflate(R.layout.fragment_posts, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
