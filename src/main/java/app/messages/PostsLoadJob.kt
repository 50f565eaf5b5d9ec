package app.messages

import collectors.FragmentFlowCollector
import com.dorbelio.msgar.frg.PostsFragment

class PostsLoadJob(private val fragment: PostsFragment) {
    suspend fun execute() {
        val accountViewModel = fragment.accountViewModel
        // Suspends while accountFlow emits, handing each value to FragmentFlowCollector.
        accountViewModel.accountFlow.collect(FragmentFlowCollector(fragment))
    }
}
