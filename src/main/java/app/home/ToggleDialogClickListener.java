package app.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.activities.CatsFragment;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;

import app.messages.SavePostsAndRefresh;

/**
 * Handles a click on a dialog button. Kind 0 expects a CatsFragment, kind 1 a PostsFragment, each
 * with a CheckBox target. Any other kind expects a PostsFragment with a UserPostModel target. A
 * mismatched pairing fails on the cast.
 */
public final class ToggleDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final l1.a0_2 fragment;

    public final Object target;

    public final i.m_2 dialog;

    public ToggleDialogClickListener(l1.a0_2 fragment, Object target, i.m_2 dialog, int kind) {
        this.kind = kind;

        this.fragment = fragment;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        i.m_2 dialog = this.dialog;

        Object target = this.target;

        l1.a0_2 fragment = this.fragment;

        switch (kind) {
            case 0: {
                l1.a0_2 catsFragment = (CatsFragment) fragment;
                CompoundButton checkBox = (CheckBox) target;

                int defaultId = CatsFragment.DEFAULT_ID;

                z8.k_2.l(catsFragment, "this$0");
                z8.k_2.l(dialog, "$d");

                Context context = catsFragment.o();
                // When o() returns null, the click does nothing and the dialog stays open.
                if (context != null) {
                    // An unchecked box only plays the up_rotate3 animation on itself. The dialog
                    // stays open until the box is checked.
                    if (!checkBox.isChecked()) {
                        Animator animator = AnimatorInflater.loadAnimator(
                                catsFragment.X(),
                                R.animator.up_rotate3
                        );

                        animator.setTarget(checkBox);
                        animator.addListener(new ViewAnimatorListener(checkBox, 0));
                        animator.start();
                    } else {
                        // "ugc" is passed to g3.f_2.e0 with true before navigating, and the dialog
                        // is dismissed last.
                        g3.f_2.e0(context, "ugc", true);
                        o8.e_2 defaults = GridDefaults.defaults;

                        s1.a_2 action = new s1.a_2(R.id.action_catsFragment_to_postsFragment);

                        com.bumptech.glide.d_2.k(catsFragment).p(action);
                        dialog.dismiss();
                    }
                }

                return;
            }

            case 1: {
                l1.a0_2 postsFragment = (PostsFragment) fragment;
                CompoundButton checkBox = (CheckBox) target;
                int initialPage = PostsFragment.INITIAL_PAGE;
                z8.k_2.l(postsFragment, "this$0");
                z8.k_2.l(dialog, "$d");
                Context context = postsFragment.o();
                if (context != null) {
                    if (!checkBox.isChecked()) {
                        Animator animator = AnimatorInflater.loadAnimator(postsFragment.X(), R.animator.up_rotate3);
                        animator.setTarget(checkBox);
                        animator.addListener(new ViewAnimatorListener(checkBox, 1));
                        animator.start();
                    } else {
                        // Same as kind 0 but without navigation: the call to e0 is followed only
                        // by dismissing the dialog.
                        g3.f_2.e0(context, "ugc", true);
                        dialog.dismiss();
                    }
                }
                return;
            }

            default: {
                PostsFragment postsFragment = (PostsFragment) fragment;
                UserPostModel userPostModel = (UserPostModel) target;
                int initialPage = PostsFragment.INITIAL_PAGE;
                z8.k_2.l(postsFragment, "this$0");
                z8.k_2.l(userPostModel, "$userPostModel");
                z8.k_2.l(dialog, "$progressDialog");

                // The dialog is handed to SavePostsAndRefresh instead of being dismissed here. The
                // work is launched in the fragment's scope, and the click returns at once.
                c6.a_2.B(
                        bd.e0_2.e(postsFragment),
                        bd.m0_2.b,
                        0,
                        new SavePostsAndRefresh(postsFragment, userPostModel, dialog, null),
                        2
                );
                return;
            }
        }
    }
}
