/*
 * Handles a tap on a post option while a progress dialog is open. Built with the dialog last, it
 * runs launchInsertPostAndRefresh with the post, position and dialog. Built with the dialog first,
 * it closes that dialog and asks whether to block the author or only report, and each answer goes
 * to a PostDeleteClickListener.
 */
package app.messages;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;

/**
 * Click listener for the options of a single post in PostsFragment.
 * Case 0: runs the post job in the background.
 * Other: closes the progress dialog and asks whether to block the user or only report.
 */
public final class PostOptionsClickListener implements View.OnClickListener {

    public final PostsFragment fragment;
    public final UserPostModel userPostModel;
    public final int action;
    public final int position;
    public final AlertDialog progressDialog;

    public PostOptionsClickListener(PostsFragment fragment, UserPostModel userPostModel, int position, AlertDialog progressDialog) {
        this.fragment = fragment;
        this.userPostModel = userPostModel;
        this.action = 0;
        this.position = position;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                InsertPostAndRefreshKt.launchInsertPostAndRefresh(fragment, userPostModel, position, progressDialog);
                break;

            default: // block/report user
                // The progress dialog closes even when there is no host activity and so no
                // question follows.
                progressDialog.dismiss();
                Dialog decisionDialog = null;
                FragmentActivity hostActivity = fragment.getActivity();

                if (hostActivity != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(hostActivity, 0);
                    builder.setMessage(R.string.block_user_ask);

                    // The argument order picks the code: post before position gives
                    // PostDeleteClickListener code 0, which runs the block job.
                    builder.setPositiveButton(R.string.action_yes,
                            new PostDeleteClickListener(fragment, userPostModel, position));

                    // Position before post gives code 1, which removes the post and reports it.
                    builder.setNegativeButton(R.string.just_report,
                            new PostDeleteClickListener(fragment, position, userPostModel));
                    decisionDialog = builder.create();
                }

                if (decisionDialog != null) {
                    decisionDialog.show();
                }
                break;
        }
    }

    /**
     * Differs from the first constructor only in putting the dialog first, which selects code 1.
     */
    public PostOptionsClickListener(AlertDialog progressDialog, PostsFragment fragment, UserPostModel userPostModel, int position) {
        this.action = 1;
        this.progressDialog = progressDialog;
        this.fragment = fragment;
        this.userPostModel = userPostModel;
        this.position = position;
    }
}
