/*
 * Handles a dialog button click, with three behaviours chosen by kind. Kinds 0 and 1 read a
 * CheckBox given as target. If it is unchecked, they play the up_rotate3 animator on it with an
 * AnimationStateListener. If it is checked, they store "ugc" as true and close the dialog, and
 * kind 0 also navigates from cats to posts. Any other kind treats target as a UserPostModel and
 * hands it, the PostsFragment and the dialog to SavePostsAndRefresh.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;
import com.dorbelio.msgar.utils.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import app.messages.SavePostsAndRefresh;

public final class ToggleDialogClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Must be a PostsFragment for every kind except 0, because those branches cast it.
     */
    public final Fragment fragment;

    /**
     * A CheckBox for kinds 0 and 1 and a UserPostModel for any other kind; it is cast on each
     * click, so a wrong type throws ClassCastException.
     */
    public final Object target;

    public final AlertDialog dialog;

    public ToggleDialogClickListener(Fragment fragment, Object target, AlertDialog dialog, int kind) {
        this.kind = kind;

        this.fragment = fragment;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog dialog = this.dialog;

        Object target = this.target;

        Fragment fragment = this.fragment;

        switch (kind) {
            case 0: {
                CompoundButton checkBox = (CheckBox) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$d");

                Context context = fragment.getContext();
                // When getContext() returns null, the click does nothing and the dialog stays open.
                if (context != null) {
                    if (!checkBox.isChecked()) {
                        // requireContext returns the context that was just found non-null.
                        Animator animator = AnimatorInflater.loadAnimator(
                                fragment.requireContext(),
                                R.animator.up_rotate3
                        );

                        animator.setTarget(checkBox);
                        // The animator listener gets kind 0 here and kind 1 in the PostsFragment
                        // branch; the dialog is not dismissed on this path.
                        animator.addListener(new AnimationStateListener(checkBox, 0));
                        animator.start();
                    } else {
                        // "ugc" is stored as true before navigating, and the dialog
                        // is dismissed last.
                        AppPrefs.putBoolean(context, "ugc", true);

                        // ActionOnlyNavDirections carries no arguments; navigate throws if the
                        // current destination has no action_catsFragment_to_postsFragment.
                        ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_catsFragment_to_postsFragment);

                        NavHostFragment.findNavController(fragment).navigate(action);
                        dialog.dismiss();
                    }
                }

                return;
            }

            case 1: {
                // The cast requires a PostsFragment, though after it the value is only used as a
                // Fragment.
                Fragment postsFragment = (PostsFragment) fragment;
                CompoundButton checkBox = (CheckBox) target;
                Intrinsics.checkNotNullParameter(postsFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$d");
                Context context = postsFragment.getContext();
                if (context != null) {
                    if (!checkBox.isChecked()) {
                        Animator animator = AnimatorInflater.loadAnimator(postsFragment.requireContext(), R.animator.up_rotate3);
                        animator.setTarget(checkBox);
                        animator.addListener(new AnimationStateListener(checkBox, 1));
                        animator.start();
                    } else {
                        // Same as kind 0 but without navigation: storing "ugc" is followed only
                        // by dismissing the dialog.
                        AppPrefs.putBoolean(context, "ugc", true);
                        dialog.dismiss();
                    }
                }
                return;
            }

            default: {
                PostsFragment postsFragment = (PostsFragment) fragment;
                UserPostModel userPostModel = (UserPostModel) target;
                Intrinsics.checkNotNullParameter(postsFragment, "this$0");
                Intrinsics.checkNotNullParameter(userPostModel, "$userPostModel");
                Intrinsics.checkNotNullParameter(dialog, "$progressDialog");

                // No context or checkbox test here: the save and refresh are launched at once, and
                // the dialog is passed along with the post.
                SavePostsAndRefresh.launchSavePostsAndRefresh(postsFragment, userPostModel, dialog);
                return;
            }
        }
    }
}
