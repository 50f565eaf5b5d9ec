package app.home

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repo.StatusMessageRepository
import app.viewmodel.MessagesViewModel
import com.dorbelio.msgar.StatusApplication
import com.dorbelio.msgar.activities.MessagesFragment

class MessagesViewModelFactory(private val fragment: MessagesFragment) :
    AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Throws NullPointerException if statusDao returns null.
        val dao =
            (fragment.requireActivity().application as StatusApplication).getDatabase().statusDao()!!

        val args = fragment.navArgs
        val repository = StatusMessageRepository(dao, args.category)

        // A msgId of zero or below falls back to bookmarkId; msgId 0 with bookmarkId 7 gives 7.
        val pivotId = if (args.msgId > 0) args.msgId else args.bookmarkId

        // Unchecked cast: modelClass is ignored, so this always returns a MessagesViewModel.
        return MessagesViewModel(repository, handle, pivotId) as T
    }
}
