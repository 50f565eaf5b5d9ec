/*
 * Coroutine body that shows a first page of posts. It appends the loaded items and a trailing
 * LoadMoreModel to the fragment's adapter, reports the inserted range, and hides the progress bar.
 * invoke builds a fresh copy through create and runs it at once, and the body never suspends.
 * posts must be a SuccessResult, since it is cast without a check.
 */
package app.messages;

import android.widget.ProgressBar;

import app.viewmodel.LoadResult;
import app.viewmodel.SuccessResult;
import com.dorbelio.msgar.data.LoadMoreModel;
import com.dorbelio.msgar.data.StatusMessageAdapter;
import com.dorbelio.msgar.frg.PostsFragment;
import com.dorbelio.msgar.databinding.FragmentPostsBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPostsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PostsFragment fragment;
    public final LoadResult posts;

    public LoadPostsCoroutine(PostsFragment postsFragment, LoadResult loadResult, Continuation continuation) {
        // Arity 2 matches Function2's two parameters: the scope and the continuation.
        super(2, continuation);
        this.fragment = postsFragment;
        this.posts = loadResult;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadPostsCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPostsCoroutine(this.fragment, this.posts, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any UI is touched.
        ResultKt.throwOnFailure(result);
        PostsFragment postsFragment = this.fragment;
        postsFragment.adapter.getItems().addAll(((SuccessResult) this.posts).items);
        StatusMessageAdapter statusMessageAdapter = postsFragment.adapter;
        // LoadMoreModel(false) is appended after the posts, so it is the last row added here.
        statusMessageAdapter.getItems().add(new LoadMoreModel(false));
        // The range starts at 0 and counts the posts plus the LoadMoreModel, so it only matches
        // the adapter if the list was empty beforehand. For example, 20 posts report 21 rows at
        // positions 0 to 20.
        statusMessageAdapter.notifyItemRangeInserted(0, ((SuccessResult) this.posts).items.size() + 1);
        FragmentPostsBinding listBinding = postsFragment.binding;
        Intrinsics.checkNotNull(listBinding);
        ProgressBar progressBar = listBinding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // 8 is View.GONE, so the bar is hidden and stops taking layout space.
        progressBar.setVisibility(8);
        return Unit.INSTANCE;
    }
}
