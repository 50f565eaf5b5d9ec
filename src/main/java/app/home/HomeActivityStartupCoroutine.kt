/*
 * Collects the view model's counter flow into a PagingFactory for this activity. run suspends
 * until that flow completes.
 */
package app.home

import com.dorbelio.msgar.activities.HomeActivity
import app.paging.PagingFactory

class HomeActivityStartupCoroutine(val activity: HomeActivity) {

    suspend fun run() {
        val vm = activity.viewModel.value

        val factory = PagingFactory(activity, 3)
        vm.counter.collect(factory)
    }
}
