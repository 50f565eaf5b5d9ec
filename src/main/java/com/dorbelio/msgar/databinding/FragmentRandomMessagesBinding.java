/*
 * Inflates fragment_random_messages through inflate, the only way to build one, keeping its root
 * as a ConstraintLayout and finding its toolbar, progress bar and list once into final fields.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;

/** View binding of fragment_random_messages (written by hand: only the views the code uses). */
public final class FragmentRandomMessagesBinding {
    public final ConstraintLayout root;
    public final Toolbar ranMsgToolbar;
    public final ProgressBar progressBarNewMessages;
    public final RecyclerView recyclerview;

    /**
     * A field is null if its id is absent from the tree under root.
     */
    private FragmentRandomMessagesBinding(ConstraintLayout root) {
        this.root = root;
        this.ranMsgToolbar = root.findViewById(R.id.ran_msg_toolbar);
        this.progressBarNewMessages = root.findViewById(R.id.progressBar_NewMessages);
        this.recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static FragmentRandomMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns parent, so the cast then needs the parent
        // itself to be a ConstraintLayout or it throws ClassCastException.
        return new FragmentRandomMessagesBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_random_messages, parent, attach));
    }
}
