/*
 * Supplies the view model factory for the category messages fragment whenever it is invoked. Each
 * call builds a new StatusMessageRepository from the application database's status DAO and the cat
 * navigation argument.
 */
package app.messages

import androidx.lifecycle.ViewModelProvider
import app.repo.StatusMessageRepository
import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.frg.CatMessagesFragment

class ViewModelFactoryProvider(private val fragment: CatMessagesFragment, private val kind: Int) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        when (kind) {
            // The factory's second argument is inverted from kind: kind 0 passes 1, and any other
            // kind, such as 2, passes 0.
            0 -> {
                val application = fragment.requireActivity().application as StatusApplication
                // The !! throws when statusDao returns null, and requireActivity throws if the
                // fragment is detached.
                val statusDao = application.database.statusDao()!!
                return ViewModelFactory(
                    StatusMessageRepository(
                        statusDao,
                        (fragment.navArgs.value as CatMessagesFragmentArgs).cat
                    ), 1
                )
            }
            else -> {
                val application = fragment.requireActivity().application as StatusApplication
                val statusDao = application.database.statusDao()!!
                return ViewModelFactory(
                    StatusMessageRepository(
                        statusDao,
                        (fragment.navArgs.value as CatMessagesFragmentArgs).cat
                    ), 0
                )
            }
        }
    }
}
