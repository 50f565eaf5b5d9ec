package app.home

import androidx.lifecycle.ViewModelProvider
import app.data.CategoryPagingSource
import app.paging.PagingViewModelFactory
import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment

/**
 * Provides a ViewModel factory or the category source for the messages screen.
 *
 * [type] 0 = saved-state factory for the messages view model,
 *         1 = category source,
 *         2 = factory wrapping the category source,
 *         other = factory for the application repository.
 */
class ViewModelFactoryProvider(private val fragment: MessagesFragment, val type: Int) : () -> Any? {

    /**
     * Only type 1 returns a CategoryPagingSource instead of a factory.
     */
    override fun invoke(): Any? =
        when (type) {
            0 -> createViewModel()
            in 1..1 -> {
                val dao =
                    (fragment.requireActivity().application as StatusApplication)
                        .database.statusDao()!!

                val category = fragment.navArgs.category

                CategoryPagingSource(dao, category)
            }
            else -> createViewModel()
        }

    private fun createViewModel(): ViewModelProvider.Factory {
        // invoke never calls this with type 1, so that case lands in else only if called
        // otherwise.
        when (type) {
            0 -> return MessagesViewModelFactory(fragment)
            // Type 2 falls through to wrap a new CategoryPagingSource in a PagingViewModelFactory.
            2 -> {}
            else -> {
                val application = fragment.requireActivity().application

                // Any type other than 0, 1 and 2 gets a factory over the application repository,
                // with 0 as its second argument.
                return ViewModelFactory(
                    (application as StatusApplication).repository,
                    0
                )
            }
        }

        // A null statusDao throws here, as in the type 1 branch.
        val dao =
            (fragment.requireActivity().application as StatusApplication).database.statusDao()!!

        val category = fragment.navArgs.category

        return PagingViewModelFactory(CategoryPagingSource(dao, category))
    }
}
