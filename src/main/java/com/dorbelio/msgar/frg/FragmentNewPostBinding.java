/*
 * Collects the new-post layout's views into final fields, each looked up once by id in the private
 * constructor that inflate calls. getRoot returns the inflated tree for the fragment's
 * onCreateView. submitButton and sendPostBtn refer to the same view, so a listener or state set
 * through one name applies to both.
 */
package com.dorbelio.msgar.frg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.dorbelio.msgar.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout fragment_new_post (write a post), with the views NewPostFragment uses. */
public final class FragmentNewPostBinding {
    public final View root;
    public final Toolbar newPostToolbar;
    public final TextInputEditText msgEditor;
    public final TextInputLayout outlinedTextField;
    /**
     * The buttons are held as plain View, so callers can set click listeners and visibility
     * without a cast. postImage is typed ImageView, which allows setting its picture directly.
     */
    public final View formatTextBtn;
    public final View sendPostBtn;
    /** sendPostBtn under the name InputDialogClickListener uses. */
    public final View submitButton;
    public final View addPostImageBtn;
    public final View clearPostImage;
    public final ImageView postImage;

    private FragmentNewPostBinding(View root) {
        this.root = root;
        this.newPostToolbar = root.findViewById(R.id.newPostToolbar);
        this.msgEditor = root.findViewById(R.id.msgEditor);
        this.outlinedTextField = root.findViewById(R.id.outlinedTextField);
        this.formatTextBtn = root.findViewById(R.id.formatTextBtn);
        this.sendPostBtn = root.findViewById(R.id.sendPostBtn);
        this.submitButton = sendPostBtn;
        this.addPostImageBtn = root.findViewById(R.id.addPostImageBtn);
        this.clearPostImage = root.findViewById(R.id.clearPostImage);
        this.postImage = root.findViewById(R.id.postImage);
    }

    public static FragmentNewPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach false, adding the root to parent is left to the caller.
        return new FragmentNewPostBinding(inflater.inflate(R.layout.fragment_new_post, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
