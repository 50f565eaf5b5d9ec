/*
 * Reacts to the keyboard's search action in SearchMessagesFragment. It hides the keyboard, shows
 * the progress bar, empties the result list and passes the typed query to logSearch.
 */
package app.messages

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.dorbelio.msgar.frg.SearchMessagesFragment

class SearchEditorActionListener(
    private val searchText: TextInputEditText,
    private val fragment: SearchMessagesFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val adapter = fragment.searchAdapter

        // Only the search action is consumed; any other actionId returns false, so the default
        // editor handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                val query = v.text.toString()
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                imm.hideSoftInputFromWindow(searchText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                // Show loading indicator and clear old results
                fragment.searchBinding.pb.visibility = View.VISIBLE

                // The list is emptied before logSearch runs, so old results are not shown while
                // the new query loads.
                adapter.submitList(emptyList())
                fragment.searchBinding.rvInfo.adapter = adapter

                fragment.logSearch(query)
            } catch (ignored: Exception) {
            }
            // This line is reached even when a step above threw, so the search key is always
            // reported as handled.
            return true
        }
        return false
    }
}
