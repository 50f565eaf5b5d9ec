/*
 * Builds one of two objects on demand for FavCatsFragment, chosen by kind. A kind of 0 gives the
 * app database for the fragment's context, and any other value gives a ViewModelFactory over the
 * application repository.
 */
package app.messages

import app.viewmodel.ViewModelFactory
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.db.StatusAppDatabase
import com.dorbelio.msgar.frg.FavCatsFragment

class FavCatsLazyInit(private val kind: Int, private val fragment: FavCatsFragment) : () -> Any {
    /**
     * Returns Any, so each caller casts the result to the type its kind yields.
     */
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> StatusAppDatabase.getDatabase(fragment.requireContext())
            else -> {
                // The cast requires the activity's Application to be a StatusApplication;
                // otherwise it throws ClassCastException.
                val appRepository = (fragment.requireActivity().application as StatusApplication).repository
                ViewModelFactory(appRepository, 1)
            }
        }
    }
}
