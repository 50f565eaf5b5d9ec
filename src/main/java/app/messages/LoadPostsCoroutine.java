package app.messages;

import android.widget.ProgressBar;

import app.viewmodel.LoadResult;
import app.viewmodel.SuccessResult;
import com.dorbelio.msgar.data.LoadMoreModel;
import com.dorbelio.msgar.data.StatusMessageAdapter;
import com.dorbelio.msgar.frg.PostsFragment;
import continuations.Resumable;
import coroutinestate.CoroutineSuspended;
import fc.Unit;
import functions.TwoArgFunction;
import intrinsics.Intrinsics;
import results.ResultUtils;
import scopes.TaskScope;
import suspendlambda.SuspendingLambda;
import viewhelpers.ListBinding;

/**
 * Fills the posts adapter from a load result. The posts value must be a SuccessResult, or the
 * casts fail with ClassCastException.
 */
public final class LoadPostsCoroutine extends SuspendingLambda implements TwoArgFunction {
    public final PostsFragment fragment;
    public final LoadResult posts;

    public LoadPostsCoroutine(PostsFragment postsFragment, LoadResult loadResult, Resumable continuation) {
        super(2, continuation);
        this.fragment = postsFragment;
        this.posts = loadResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPostsCoroutine) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new LoadPostsCoroutine(this.fragment, this.posts, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        ResultUtils.M0(obj);
        PostsFragment postsFragment = this.fragment;
        postsFragment.adapter.getItems().addAll(((SuccessResult) this.posts).items);
        StatusMessageAdapter statusMessageAdapter = postsFragment.adapter;
        // A LoadMoreModel is always appended after the loaded items, so the list ends with one
        // footer entry.
        statusMessageAdapter.getItems().add(new LoadMoreModel(false, 1, null));
        // The range starts at 0 and counts the items plus the footer, so 20 posts notify 21 rows.
        // This only matches when the adapter list was empty before addAll.
        statusMessageAdapter.notifyItemRangeInserted(0, ((SuccessResult) this.posts).items.size() + 1);
        ListBinding listBinding = postsFragment.binding;
        Intrinsics.j(listBinding);
        ProgressBar progressBar = (ProgressBar) listBinding.progressBar;
        Intrinsics.k(progressBar, "progressBar");
        // The progress bar is changed only after the list has been filled.
        progressBar.setVisibility(8);
        return Unit.a;
    }
}
