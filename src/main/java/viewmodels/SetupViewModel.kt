package viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The first-run setup: fills the database from the server behind the progress dialog. */
class SetupViewModel : ViewModel() {
    private val state = MutableStateFlow<UpdateViewModel.State>(UpdateViewModel.State.Idle)
    val setupState: StateFlow<UpdateViewModel.State> = state

    fun setup(context: Context, setting: Any?) {
        state.value = UpdateViewModel.State.StartUpdate
        viewModelScope.launch { state.value = UpdateViewModel.sync(context, false) }
    }

    fun install(context: Context, setting: Any?) = setup(context, setting)
}
