/*
 * Holds views of fragment_new_messages that the caller has already inflated and found, because
 * nothing here inflates or looks up views.
 */
package com.dorbelio.msgar.databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_new_messages (written by hand: only the views the code uses). */
public final class FragmentNewMessagesBinding {
    public final ConstraintLayout root;
    public final Toolbar msgToolbar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerview;

    /**
     * Stores the arguments as given, so the caller must pass views from one inflated layout in
     * this order.
     */
    public FragmentNewMessagesBinding(ConstraintLayout root, Toolbar msgToolbar, ProgressBar progressBar, RecyclerView recyclerview) {
        this.root = root;
        this.msgToolbar = msgToolbar;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
    }
}
