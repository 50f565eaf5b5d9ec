/*
 * Reads the category at a list position in CatsFragment and shows an ad whose close action, built
 * with code 10, carries that category. A failed lookup or ad call is printed and never reaches the
 * caller.
 */
package app.home

import ads.AdConfig
import app.views.AdClosedAction
import com.dorbelio.msgar.activities.CatsFragment
import com.dorbelio.msgar.data.StatusMessageCategory

class CatsFragmentCategoryLoader(
    val fragment: CatsFragment,
    val position: Int
) {

    suspend fun load() {
     try {
            // Get item from CatAdapter
            val dataItem = fragment.dataHolder.getItem(position) as StatusMessageCategory
            try {
                AdConfig.showAd(fragment.requireActivity(), AdClosedAction(10, fragment, dataItem))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
