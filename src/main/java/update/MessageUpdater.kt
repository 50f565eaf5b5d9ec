package update

import android.content.Intent
import cats.UpdateMessagesCallback
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.utils.AppPrefs
import com.dorbelio.msgar.wrk.SyncDataService

/**
 * The user's "update messages": online, SyncDataService runs as a user update (its result, new
 * messages or none, reaches the launcher through the sync status); offline, the callback is told.
 */
object MessageUpdater {
    @JvmStatic
    fun update(activity: HomeActivity, callback: UpdateMessagesCallback) {
        if (!AppPrefs.isOnline(activity)) {
            callback.onNoConnection()
            return
        }
        AppPrefs.showInfoToast(activity, R.string.start_update)
        activity.startService(Intent(activity, SyncDataService::class.java).putExtra("UPDATE_BY_USER", true))
    }
}
