package app.home

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repo.StatusMessageRepository
import app.viewmodel.SubredditViewModel
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment

class MessagesViewModelFactory(private val fragment: MessagesFragment) :
    AbstractSavedStateViewModelFactory(fragment) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Throws NullPointerException if statusDao returns null.
        val dao =
            (fragment.requireActivity().application as StatusApplication).database.statusDao()!!

        val args = fragment.navArgs
        val repository = StatusMessageRepository(dao, args.category)

        // A categoryId of zero or below falls back to fallbackId; categoryId 0 with fallbackId 7
        // gives 7.
        val categoryId = if (args.categoryId > 0) args.categoryId else args.fallbackId

        // Unchecked cast: modelClass is ignored, so this always returns a SubredditViewModel.
        return SubredditViewModel(repository, handle, categoryId) as T
    }
}
