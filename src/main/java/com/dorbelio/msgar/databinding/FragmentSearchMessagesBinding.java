/*
 * Holds direct references to the search screen's views, each looked up once by id when the layout
 * is inflated. The static inflate is the only way to build one. It inflates
 * fragment_search_messages, casts its root to LinearLayout and passes it to the private
 * constructor, which finds the search field, its layout, the progress bar and the list. pb,
 * progressBar4 and rvInfo hold the very same objects as progressBar and recyclerView, so a change
 * made through either name affects one view.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_search_messages (written by hand: only the views the code uses). */
public final class FragmentSearchMessagesBinding {
    public final LinearLayout root;
    public final TextInputLayout searchBarLayout;
    public final TextInputEditText searchEditText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /** The helpers' other names for the same progress bar and list. */
    public final ProgressBar pb, progressBar4;
    public final RecyclerView rvInfo;

    private FragmentSearchMessagesBinding(LinearLayout root) {
        this.root = root;
        this.searchBarLayout = root.findViewById(R.id.search_bar_layout);
        this.searchEditText = root.findViewById(R.id.search_edit_text);
        this.progressBar = root.findViewById(R.id.search_progress);
        this.recyclerView = root.findViewById(R.id.search_recycler);
        this.pb = this.progressBar4 = this.progressBar;
        this.rvInfo = this.recyclerView;
    }

    /**
     * With attach false the parent only supplies layout parameters, and the caller adds the root
     * itself. The cast throws ClassCastException if the layout's root is not a LinearLayout.
     */
    public static FragmentSearchMessagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentSearchMessagesBinding((LinearLayout) inflater.inflate(R.layout.fragment_search_messages, parent, attach));
    }
}
