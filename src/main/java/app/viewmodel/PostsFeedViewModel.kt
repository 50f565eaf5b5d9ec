package app.viewmodel

import androidx.lifecycle.ViewModel
import com.dorbelio.msgar.data.PostUser
import com.dorbelio.msgar.data.UserPostModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The community posts feed: pages of the realtime database's `posts`, newest first, without the
 * blocked users' and the hidden posts; PostsPageListener publishes each page to [state].
 */
class PostsFeedViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow<LoadResult>(LoadingResult.initial)
    val postsFlow: StateFlow<LoadResult> get() = state

    /** Loads the page after [lastPost] (the first page when null), marking the liked posts. */
    fun refresh(likedPosts: List<UserPostModel>?, blockedUsers: List<PostUser>?, hidden: List<UserPostModel>?, lastPost: UserPostModel?) {
        load(blockedUsers ?: listOf(), hidden ?: listOf(), ArrayList(likedPosts.orEmpty().map { it.id }), lastPost)
    }

    fun load(blockedUsers: List<PostUser>, hiddenPosts: List<UserPostModel>, likedIds: ArrayList<String>, lastPost: UserPostModel?) {
        var query: Query = FirebaseDatabase.getInstance().reference.child("posts").orderByKey()
        // The anchor itself is in the next page's range (endAt is inclusive); the listener skips it.
        query = if (lastPost == null) query.limitToLast(PAGE_SIZE) else query.endAt(lastPost.id).limitToLast(PAGE_SIZE + 1)
        val ref = Ref.ObjectRef<Query>()
        ref.element = query
        query.addValueEventListener(PostsPageListener(lastPost, blockedUsers, hiddenPosts, likedIds, ArrayList<UserPostModel>(), this, ref))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
