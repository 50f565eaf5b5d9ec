/*
 * Runs a message search for the fragment and shows the repository's results in the search list,
 * scrolled to the top. Before searching, it calls enableFts if the "Fts" preference is unset. When
 * nothing matches, it shows a toast and logs an analytics event.
 */
package app.messages

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorbelio.msgar.R
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.frg.SearchMessagesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dorbelio.msgar.utils.AppPrefs

class SearchMessagesJob(private val host: SearchMessagesFragment, private val query: String) {

    suspend fun run() {
        val context = host.context
        // The flag is written whether or not enableFts threw, so enabling is attempted at most
        // once while the flag stays set.
        if (context != null && !AppPrefs.getBoolean(context, "Fts", false)) {
            try {
                withContext(Dispatchers.IO) {
                    host.enableFts()
                }
            } catch (e: Exception) {
            }
            AppPrefs.putBoolean(context, "Fts", true)
        }

        // Nothing below runs while the fragment is detached or not added.
        if (host.isAdded && !host.isDetached) {
            host.showRecent = false
            val activity = host.activity ?: return
            val repository = (activity.application as StatusApplication).repository
            // Double quotes are removed before searching, so a query typed as "hello" is searched
            // as hello.
            val cleaned = query.replace("\"", "")
            val results = repository.searchMessages(cleaned)

            host.searchAdapter.submitList(results)
            // The adapter is set on the recycler after the results are submitted.
            host.searchBinding!!.recyclerView.adapter = host.searchAdapter

            try {
                val lm = host.searchBinding!!.recyclerView.layoutManager
                lm?.scrollToPosition(0)
            } catch (e: Exception) {
            }

            // The logged EMPTY_SEARCH value is the original query, quotes included, and any
            // analytics failure is ignored.
            if (results.isEmpty()) {
                host.showToastDialog(R.string.no_search_results, 2000L)
                try {
                    val bundle = Bundle()
                    bundle.putString("EMPTY_SEARCH", query)
                    FirebaseAnalytics.getInstance(host.requireContext()).logEvent("search", bundle)
                } catch (e: Exception) {
                }
            }
            // The progress bar is hidden whether or not anything matched.
            host.searchBinding!!.progressBar.visibility = View.GONE
        }
    }
}
