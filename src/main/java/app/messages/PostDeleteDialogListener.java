/*
 * Dialog button listener that holds the fragment, the post, its list position and the dialog
 * builder, and passes all four unchanged to DeletePostJob.launch on click.
 */
package app.messages;

import android.content.DialogInterface;

import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsSettingsFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PostDeleteDialogListener implements DialogInterface.OnClickListener {
  public final PostsSettingsFragment fragment;
  public final UserPostModel userPostModel;
  public final int position;
  public final MaterialAlertDialogBuilder dialogBuilder;

  public PostDeleteDialogListener(PostsSettingsFragment fragment, UserPostModel userPostModel, int position, MaterialAlertDialogBuilder dialogBuilder) {
    this.fragment = fragment;
    this.userPostModel = userPostModel;
    this.position = position;
    this.dialogBuilder = dialogBuilder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The button index is ignored, so every button this listener is attached to starts the
    // deletion.
    DeletePostJob.launch(fragment, userPostModel, position, dialogBuilder);
  }
}
