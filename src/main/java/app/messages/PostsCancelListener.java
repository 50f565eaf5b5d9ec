/*
 * Leaves the posts screen by calling navigateUp on the fragment's nav controller; only a cancel of
 * the dialog fires it, not a plain dismiss.
 */
package app.messages;

import android.content.DialogInterface;

import com.dorbelio.msgar.frg.PostsFragment;

/**
 * Navigates back from PostsFragment when the dialog is cancelled.
 */
public final class PostsCancelListener implements DialogInterface.OnCancelListener {

    public final PostsFragment fragment;

    public PostsCancelListener(PostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
    }
}
