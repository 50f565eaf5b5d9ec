/*
 * Inflates fragment_fav_messages through inflate, the only way to build one, and looks up its
 * toolbar and list once so callers read them from final fields.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

/** View binding of fragment_fav_messages (written by hand: only the views the code uses). */
public final class FragmentFavMessagesBinding {
    public final View root;
    public final Toolbar favMsgToolbar;
    public final RecyclerView recyclerview;

    /**
     * Lookups search the tree under root, and a field stays null if that id is absent.
     */
    private FragmentFavMessagesBinding(View root) {
        this.root = root;
        this.favMsgToolbar = root.findViewById(R.id.favMsgToolbar);
        this.recyclerview = root.findViewById(R.id.recyclerview);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent true, LayoutInflater returns parent, so root and the lookups then use
     * the parent.
     */
    public static FragmentFavMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentFavMessagesBinding(inflater.inflate(R.layout.fragment_fav_messages, parent, attachToParent));
    }
}
