package app.messages

import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.TitleModel
import com.dorbelio.msgar.frg.SearchMessagesFragment

internal suspend fun loadSearchTrends(fragment: SearchMessagesFragment)
{
    /*get all searched text displaying in recyclerview do a simple search*/
    if (fragment.isDetached) {
        return
    }
    val newList = mutableListOf<Any>()
    var trends: List<SearchTrendModel> = listOf()

    try {
        trends = (fragment.requireActivity().application as StatusApplication).repository
            .database.getTrendList()
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed load leaves the adapter list untouched.
        return
    }
    try {

        newList.addAll(trends)

        // The header goes at index 0 so it comes before the trends; it is added even when there
        // are no trends.
        newList.add(
            0,
            TitleModel(fragment.getString(R.string.trends_words))
        )

        // get the old list from the adapter
        val oldList = fragment.trendsAdapter.items

        //add new list item with all items
        oldList.addAll(newList)
        fragment.trendsAdapter.notifyDataSetChanged()

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
