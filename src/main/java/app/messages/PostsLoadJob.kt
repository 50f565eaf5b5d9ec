package app.messages

import collectors.FragmentFlowCollector
import com.dorbelio.msgar.frg.PostsFragment

class PostsLoadJob(private val fragment: PostsFragment) {
    suspend fun execute() {
        val postsFeedViewModel = fragment.postsFeedViewModel
        // Suspends while postsFlow emits, handing each value to FragmentFlowCollector.
        postsFeedViewModel.postsFlow.collect(FragmentFlowCollector(fragment))
    }
}
