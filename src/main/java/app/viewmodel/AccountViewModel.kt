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
 * blocked users' and the hidden posts; MessagesChildListener publishes each page to [state].
 */
class AccountViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow<LoadResult>(LoadingResult.initial)
    val accountFlow: StateFlow<LoadResult> get() = state

    /** Loads the page after [lastPost] (the first page when null), marking the liked posts. */
    fun refresh(likedPosts: List<UserPostModel>?, users: List<PostUser>?, hidden: List<UserPostModel>?, lastPost: UserPostModel?) {
        load(users ?: listOf(), hidden ?: listOf(), ArrayList(likedPosts.orEmpty().map { it.id }), lastPost)
    }

    fun load(users: List<PostUser>, contacts: List<UserPostModel>, likedIds: ArrayList<String>, currentUser: UserPostModel?) {
        var query: Query = FirebaseDatabase.getInstance().reference.child("posts").orderByKey()
        // The anchor itself is in the next page's range (endAt is inclusive); the listener skips it.
        query = if (currentUser == null) query.limitToLast(PAGE_SIZE) else query.endAt(currentUser.id).limitToLast(PAGE_SIZE + 1)
        val ref = Ref.ObjectRef<Query>()
        ref.element = query
        query.addValueEventListener(MessagesChildListener(currentUser, users, contacts, likedIds, ArrayList<UserPostModel>(), this, ref))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
