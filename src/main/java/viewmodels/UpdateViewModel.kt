package viewmodels

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.viewmodel.IdleState
import app.viewmodel.NoNewMessages
import app.viewmodel.SetupError
import app.viewmodel.UpdateError
import app.viewmodel.UpdateFailure
import app.viewmodel.UpdateSuccess
import com.dorbelio.msgar.utils.AppPrefs
import com.dorbelio.msgar.wrk.SyncDataService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repo.StateRepository

/** The check for new messages at start or by the user, and its result for the screen. */
class UpdateViewModel : ViewModel() {
    sealed class State {
        object Idle : State()
        object Checking : State()
        object StartUpdate : State()
        object NoUpdate : State()
        object Install : State()
        data class Progress(val messages: Int) : State()
        data class Error(val error: UpdateFailure) : State()
    }

    private val state = MutableStateFlow<State>(State.Idle)
    val updateState: StateFlow<State> = state

    fun checkForUpdate(context: Context, setting: Any?, byUser: Boolean = false) {
        state.value = State.Checking
        viewModelScope.launch { state.value = sync(context, byUser) }
    }

    companion object {
        /** Starts SyncDataService and waits for the result it posts to the sync status. */
        suspend fun sync(context: Context, byUser: Boolean): State {
            StateRepository.liveData.value = IdleState.idle
            val intent = Intent(context, SyncDataService::class.java).putExtra("UPDATE_BY_USER", byUser)
            if (AppPrefs.getBoolean(context, "FIRST_TIME", true) && Build.VERSION.SDK_INT >= 26)
                context.startForegroundService(intent)
            else context.startService(intent)
            val result = StateRepository.liveData.asFlow()
                .first { it is UpdateSuccess || it === NoNewMessages || it is UpdateError || it is SetupError }
            return when (result) {
                is UpdateSuccess -> if (result.messages > 0) State.Progress(result.messages) else State.NoUpdate
                is UpdateError -> if (result.error == UpdateFailure.SILENT_ERROR) State.Idle else State.Error(result.error)
                is SetupError -> State.Error(result.error)
                else -> State.NoUpdate
            }
        }
    }
}
