/*
 * Lazy value factory for CatsFragment: caseIndex 0 yields the StatusAppDatabase instance, and any
 * other index yields a ViewModelFactory built on the application's repository.
 */
package app.home

import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.db.StatusAppDatabase

class CatsLazyInitializer(
    private val fragment: CatsFragment,
    private val caseIndex: Int
) : () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the type their index produces.
     */
    override fun invoke(): Any = when (caseIndex) {

        0 -> {
            StatusAppDatabase.getInstance(fragment.requireContext())
        }

        else -> {
            val repository = (fragment.requireActivity().application as StatusApplication).repository
            ViewModelFactory(repository, 1)
        }
    }
}
