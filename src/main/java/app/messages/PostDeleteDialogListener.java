package app.messages;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsSettingsFragment;

import coroutines.ActivityScope;
import dialogs.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import tasks.CoroutineLauncher;

/**
 * Handles the confirm button for deleting one post. The post, position and builder are passed
 * unchanged to the job.
 */
public final class PostDeleteDialogListener implements DialogInterface.OnClickListener {
  public final PostsSettingsFragment fragment;
  public final UserPostModel userPostModel;
  public final int position;
  public final DialogBuilder dialogBuilder;

  public PostDeleteDialogListener(PostsSettingsFragment fragment, UserPostModel userPostModel, int i, DialogBuilder dialogBuilder) {
    this.fragment = fragment;
    this.userPostModel = userPostModel;
    this.position = i;
    this.dialogBuilder = dialogBuilder;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int position = this.position;
    PostsSettingsFragment fragment = this.fragment;
    UserPostModel userPostModel = this.userPostModel;
    DialogBuilder dialog = this.dialogBuilder;
    int code = PostsSettingsFragment.defaultCode;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(userPostModel, "$userPostModel");
    Intrinsics.checkNotNullParameter(dialog, "$this_apply");

    // getViewLifecycleOwner throws when the fragment has no view, so this must only run while the
    // view exists. The job then runs in that view's lifecycle scope.
    LifecycleOwner owner = fragment.getViewLifecycleOwner();
    CoroutineScope scope = ActivityScope.lifecycleScope(owner);

    DeletePostJob job = new DeletePostJob(fragment, userPostModel, position, dialog, null);
    CoroutineLauncher.launch(scope, null, 0, job, 3);
    return;
  }
}
