package app.home

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.listeners.OnItemClickListener
import app.model.ActionType
import app.viewmodel.SubredditViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.SearchTrendModel
import com.dorbelio.msgar.data.SubCatData
import com.dorbelio.msgar.frg.BaseFragment
import com.dorbelio.msgar.frg.SearchMessagesFragment

/**
 * selectionType 0 requires fragment to be a MessagesFragment, and any other value requires a
 * SearchMessagesFragment. A mismatch throws ClassCastException.
 */
class FragmentItemSelectListener(val fragment: BaseFragment, val selectionType: Int) :
    OnItemClickListener {

    override fun onItemSelected(position: Int, action: ActionType) {
        when (selectionType) {
            0 -> {
                // Position -1 means no item is selected, so nothing changes.
                if (position != -1) {
                    val subCategoryFragment = fragment as MessagesFragment
                    val viewBinding = subCategoryFragment.binding!!
                    (viewBinding.progressBar4 as ProgressBar).visibility = View.VISIBLE

                    val adapter = subCategoryFragment.subCatAdapter

                    val item = adapter.getItem(position) as SubCatData
                    val viewModel: SubredditViewModel = subCategoryFragment.messageViewModel
                    val subcategoryCode = item.subCategoryCode
                    val savedStateHandle = viewModel.savedState
                    val key = "subreddit"

                    // The code is written under "subreddit" only when it differs from the stored
                    // value, so selecting the current sub-category again does not write it twice.
                    if (savedStateHandle.b<String>(key) != subcategoryCode) {
                        savedStateHandle.c(subcategoryCode, key)
                    }

                    adapter.setSelectedIndex(position)
                }
            }

            else -> {
                if (position != -1) {
                    val searchFragment = fragment as SearchMessagesFragment
                    val item = searchFragment.session.getItems()[position]

                    // Only trend rows react to a click. Other search items are ignored.
                    if (item is SearchTrendModel) {
                        val binding = searchFragment.searchBinding!!
                        val textInputLayout = binding.searchBarLayout
                        (textInputLayout as TextInputLayout).requestFocus()

                        val binding2 = searchFragment.searchBinding!!
                        val query = binding2.searchEditText as TextInputEditText
                        val trendItem = searchFragment.session.getItems()[position]
                        query.setText((trendItem as SearchTrendModel).title)

                        val binding3 = searchFragment.searchBinding!!
                        (binding3.progressBar4 as ProgressBar).visibility = View.VISIBLE

                        // Old results are cleared and the adapter is reattached before the new
                        // query is logged, so only the progress bar shows.
                        val result = searchFragment.searchAdapter
                        val emptyList = emptyList<Nothing>()
                        result.submitList(emptyList)

                        val binding4 = searchFragment.searchBinding!!
                        val recyclerView = binding4.recyclerView
                        (recyclerView as RecyclerView).adapter = result

                        val binding5 = searchFragment.searchBinding!!
                        val textEdit = binding5.searchEditText as TextInputEditText
                        searchFragment.logSearch(textEdit.text.toString())

                        // Hiding the keyboard is best effort. requireContext throws on a detached
                        // fragment, and that failure is swallowed here.
                        try {
                            val context = fragment.requireContext()
                            val binding6 = searchFragment.searchBinding!!
                            val layoutTextInput = binding6.searchBarLayout
                            ((context.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager)
                                .hideSoftInputFromWindow(
                                    (layoutTextInput as TextInputLayout).windowToken,
                                    0
                                )
                        } catch (e0: Exception) {
                            // Ignore
                        }
                    }
                }
            }
        }
    }
}
