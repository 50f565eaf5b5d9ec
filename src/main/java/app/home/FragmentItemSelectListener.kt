/*
 * Routes list taps by selectionType. Type 0 selects a subcategory on MessagesFragment, and any
 * other value forwards the tap to searchTrendSelected. For type 0, it shows the progress bar,
 * stores the tapped SubCategoryCode in the view model's saved state under "subreddit" and marks
 * the row as selected in the adapter.
 */
package app.home

import android.view.View
import listener.OnItemClickListener
import action.ActionType
import app.viewmodel.MessagesViewModel
import com.dorbelio.msgar.activities.MessagesFragment
import com.dorbelio.msgar.data.SubCatData
import com.dorbelio.msgar.frg.BaseFragment

class FragmentItemSelectListener(val fragment: BaseFragment, val selectionType: Int) :
    OnItemClickListener {

    override fun onItemClick(position: Int, action: ActionType) {
        when (selectionType) {
            0 -> {
                if (position != -1) {
                    val messagesFragment = fragment as MessagesFragment
                    // The !! throws if a tap arrives after the view binding has been cleared.
                    val viewBinding = messagesFragment.binding!!
                    viewBinding.progressBar4.visibility = View.VISIBLE

                    val adapter = messagesFragment.subCatAdapter

                    val item = adapter.getItem(position) as SubCatData
                    val viewModel: MessagesViewModel = messagesFragment.messageViewModel.value
                    val subcategoryCode = item.SubCategoryCode
                    val savedStateHandle = viewModel.savedState
                    val key = "subreddit"

                    // The key is written only when the code differs, so tapping the current
                    // subcategory leaves saved state untouched.
                    if (savedStateHandle.get<String>(key) != subcategoryCode) {
                        savedStateHandle.set(key, subcategoryCode)
                    }

                    adapter.selectedIndex = position
                }
            }

            // The search screen's trend rows (SearchTrendSelect.kt).
            else -> searchTrendSelected(fragment, position)
        }
    }
}
