/*
 * Hides the loading spinner when a category list arrives, hands the list to the fragment's data
 * holder, and sets the "cats_help" preference if it is still unset.
 */
package app.home

import android.view.View
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.data.StatusMessageCategory
import com.dorbelio.msgar.utils.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CatsListCollector(private val fragment: CatsFragment) {

    suspend fun collect(item: List<StatusMessageCategory>) {
        withContext(Dispatchers.Main) { onCatsLoaded(fragment) }
        fragment.dataHolder.submitList(item)
        try {
            // requireContext throws when the fragment is detached, so the catch skips the
            // preference write instead of crashing.
            fragment.requireContext()
            val context = fragment.context
            if (context != null &&
                !AppPrefs.getBoolean(context, "cats_help", false)) {
                // The flag is written only while it reads false, so this happens once.
                fragment.context?.let { AppPrefs.putBoolean(it, "cats_help", true) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The categories have arrived: the loading spinner goes. */
fun onCatsLoaded(fragment: CatsFragment) {
    fragment.binding?.progressBar3?.visibility = View.GONE
}
