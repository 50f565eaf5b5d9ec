package collectors

import app.messages.LoadPostsCoroutine
import app.viewmodel.AppendResult
import app.viewmodel.LoadResult
import app.viewmodel.SuccessResult
import com.dorbelio.msgar.data.LoadMoreModel
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Shows each page of the posts feed: a first page fills the list, a further one replaces the load-more row. */
class FragmentFlowCollector(private val fragment: PostsFragment) : FlowCollector<LoadResult> {
    override suspend fun emit(value: LoadResult) = withContext(Dispatchers.Main) {
        val adapter = fragment.adapter
        when (value) {
            is SuccessResult -> { LoadPostsCoroutine(fragment, value, null).invokeSuspend(Unit) }
            is AppendResult -> {
                val footer = adapter.items.indexOfLast { it is LoadMoreModel }
                if (footer >= 0) {
                    adapter.items.removeAt(footer)
                    adapter.notifyItemRemoved(footer)
                }
                val start = adapter.items.size
                adapter.items.addAll(value.items)
                // A short page is the last one, so no load-more row follows it.
                if (value.items.isNotEmpty()) adapter.items.add(LoadMoreModel())
                adapter.notifyItemRangeInserted(start, adapter.items.size - start)
            }
        }
        Unit
    }
}
