/*
 * Answers the block-or-report question for one post at a given list position. The constructor used
 * sets the code: fragment, position, post gives code 1, which removes the post from the adapter's
 * list and reports it; fragment, post, position gives code 0, which launches BlockPostAuthorJob in
 * the view lifecycle scope.
 */
package app.messages;

import android.content.DialogInterface;

import app.builders.CoroutineLauncher;
import app.coroutines.ActivityScope;
import com.dorbelio.msgar.data.StatusMessageAdapter;
import com.dorbelio.msgar.data.UserPostModel;
import com.dorbelio.msgar.frg.PostsFragment;

import java.util.List;

/**
 * Button listener for the block/report question in PostsFragment.
 * Case 0: runs the sync job for the post.
 * Other: removes the post from the list and reports it.
 */
public final class PostDeleteClickListener implements DialogInterface.OnClickListener {

    public final PostsFragment fragment;
    public final int position;
    public final UserPostModel userPostModel;
    public final int action;

    public PostDeleteClickListener(PostsFragment fragment, int position, UserPostModel userPostModel) {
        this.fragment = fragment;
        this.position = position;
        this.userPostModel = userPostModel;
        this.action = 1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {

            case 0:
                CoroutineLauncher.launch(
                        ActivityScope.getScope(fragment.getViewLifecycleOwner()),
                        null,
                        0,
                        new BlockPostAuthorJob(fragment, userPostModel, position),
                        3
                );
                break;

            default:
                StatusMessageAdapter adapter = fragment.adapter;
                List<Object> currentList = adapter.getItems();

                // position is an int, so List.remove(int) removes by index rather than by object;
                // the index must still be in range.
                currentList.remove(position);
                // The list is changed before the adapter is notified, so its item count already
                // matches when it learns of the removal.
                adapter.notifyItemRemoved(position);

                fragment.reportPost(userPostModel);
                break;
        }
    }

    public PostDeleteClickListener(PostsFragment fragment, UserPostModel userPostModel, int position) {
        this.action = 0;
        this.fragment = fragment;
        this.userPostModel = userPostModel;
        this.position = position;
    }
}
