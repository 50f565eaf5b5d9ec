/*
 * Inflates fragment_liked_posts through inflate, the only way to build one, and looks up its
 * toolbar and list once into final fields.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

/** View binding of layout fragment_liked_posts (the posts the user liked), with the views its callers use. */
public final class FragmentLikedPostsBinding {
    public final View root;
    public final Toolbar likedPostsToolbar;
    public final RecyclerView recyclerview;

    /**
     * Lookups run once here, and a field is null if the layout lacks that id.
     */
    private FragmentLikedPostsBinding(View root) {
        this.root = root;
        this.likedPostsToolbar = root.findViewById(R.id.likedPostsToolbar);
        this.recyclerview = root.findViewById(R.id.recyclerview);
    }

    /**
     * With attach true, LayoutInflater returns parent, so root is the parent and the lookups
     * search it.
     */
    public static FragmentLikedPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentLikedPostsBinding(inflater.inflate(R.layout.fragment_liked_posts, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
