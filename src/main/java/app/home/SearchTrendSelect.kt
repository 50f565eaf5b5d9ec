/*
 * Runs a tapped trending search in SearchMessagesFragment. It puts the trend's title in the search
 * field, shows the progress bar and empties the results. It then logs the query and hides the
 * keyboard.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.frg.BaseFragment
import com.dorbelio.msgar.frg.SearchMessagesFragment

/** FragmentItemSelectListener's search branch: a tap on a trending search runs it. */
fun FragmentItemSelectListener.searchTrendSelected(fragment: BaseFragment, position: Int) {
                // A position of -1 means no row was tapped, so nothing happens.
                if (position != -1) {
                    // Any other fragment type throws ClassCastException here.
                    val searchFragment = fragment as SearchMessagesFragment
                    val item = searchFragment.trendsAdapter.items[position]

                    // Items that are not SearchTrendModel are ignored.
                    if (item is SearchTrendModel) {
                        val binding = searchFragment.searchBinding
                        val textInputLayout = binding.searchBarLayout
                        textInputLayout.requestFocus()

                        val binding2 = searchFragment.searchBinding
                        val query = binding2.searchEditText
                        val trendItem = searchFragment.trendsAdapter.items[position]
                        query.setText((trendItem as SearchTrendModel).title)

                        val binding3 = searchFragment.searchBinding
                        binding3.progressBar4.visibility = View.VISIBLE

                        val adapter = searchFragment.searchAdapter
                        val emptyList = emptyList<Nothing>()
                        // Submitting an empty list clears the old results while the new search
                        // loads.
                        adapter.submitList(emptyList)

                        val binding4 = searchFragment.searchBinding
                        val recyclerView = binding4.recyclerView
                        recyclerView.adapter = adapter

                        val binding5 = searchFragment.searchBinding
                        val textEdit = binding5.searchEditText
                        // The logged text is read back from the field just set, so it is the
                        // trend's title.
                        searchFragment.logSearch(textEdit.text.toString())

                        // Any exception is swallowed, including requireContext throwing
                        // IllegalStateException when the fragment is detached, so hiding the
                        // keyboard never crashes the tap.
                        try {
                            val context = fragment.requireContext()
                            val binding6 = searchFragment.searchBinding
                            val layoutTextInput = binding6.searchBarLayout
                            ((context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager)
                                .hideSoftInputFromWindow(
                                    layoutTextInput.windowToken,
                                    0
                                )
                        } catch (e: Exception) {
                            // Ignore
                        }
                    }
                }
}
