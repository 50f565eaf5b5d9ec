package repo

import androidx.lifecycle.MutableLiveData
import app.viewmodel.IdleState
import app.viewmodel.UpdateError
import app.viewmodel.UpdateFailure
import app.viewmodel.UpdateResult

/**
 * Holds the sync status that SyncDataService and UpdateCoroutine post from the background and the
 * screens observe.
 */
class StateRepository {
    companion object {
        @JvmField
        val liveData = MutableLiveData<UpdateResult>(IdleState.idle)

        @JvmStatic
        fun report(error: UpdateFailure) = liveData.postValue(UpdateError(error))
    }
}
