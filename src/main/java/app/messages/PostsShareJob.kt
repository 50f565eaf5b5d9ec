package app.messages

import com.dorbelio.msgar.data.UserPostModel
import com.dorbelio.msgar.frg.PostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostsShareJob(
    private val postItem: UserPostModel,
    private val fragment: PostsFragment,
    private val packageName: String
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        // Runs the share on the IO dispatcher; packageName selects the target app.
        SharePostCoroutine(postItem, fragment, packageName).execute()
    }
}
