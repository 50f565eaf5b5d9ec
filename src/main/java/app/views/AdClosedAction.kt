package app.views

import androidx.lifecycle.lifecycleScope
import app.ads.AdClosedListener
import app.home.newCountSync
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.data.StatusMessageCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What runs after the ad gate; kind 10 opens a category of the categories screen. */
class AdClosedAction(
    private val kind: Int,
    private val fragment: CatsFragment,
    private val category: StatusMessageCategory
) : AdClosedListener {
    override fun onAdClosed() {
        when (kind) {
            10 -> fragment.lifecycleScope.launch(Dispatchers.IO) { newCountSync(category, fragment) }
        }
    }
}
