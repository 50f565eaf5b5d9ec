/*
 * Gathers the views of the "my posts" settings layout into final fields, so callers skip repeated
 * findViewById lookups. The static inflate builds the view tree and hands its root to the private
 * constructor, which resolves each field by id once. getRoot returns that root for a fragment's
 * onCreateView. A field is null when the inflated layout has no view with its id, since
 * findViewById returns null in that case.
 */
package com.dorbelio.msgar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelio.msgar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout fragment_settings_posts ("my posts" and the display name), with the views its callers use. */
public final class FragmentSettingsPostsBinding {
    public final View root;
    public final Toolbar postsSettingToolbar;
    public final RecyclerView recyclerview;
    public final TextView myNameText;
    public final TextInputLayout displayNameInputLayout;
    public final TextInputEditText nameEditor;
    /**
     * emptyLayout and contentLayout are held as plain Views, so only View members such as
     * visibility can be used on them without a cast.
     */
    public final View emptyLayout;
    public final View contentLayout;
    public final ProgressBar progressBar;

    private FragmentSettingsPostsBinding(View root) {
        this.root = root;
        this.postsSettingToolbar = root.findViewById(R.id.postsSettingToolbar);
        this.recyclerview = root.findViewById(R.id.recyclerview);
        this.myNameText = root.findViewById(R.id.myNameText);
        this.displayNameInputLayout = root.findViewById(R.id.displayNameInputLayout);
        this.nameEditor = root.findViewById(R.id.nameEditor);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentSettingsPostsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentSettingsPostsBinding(inflater.inflate(R.layout.fragment_settings_posts, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
