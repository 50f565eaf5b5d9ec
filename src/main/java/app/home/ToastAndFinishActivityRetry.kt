package app.home

import android.widget.Toast
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.utils.AppPrefs
import kotlinx.coroutines.delay

/** Displays an error toast to the user, waits two seconds, and then finishes the hosting activity */
class ToastAndFinishActivityRetry(private val activity: HomeActivity) {

    /**
     * Callers invoke this on Dispatchers.Main, since it shows a toast and finishes the activity.
     */
    suspend operator fun invoke() {
        AppPrefs.showToast(activity, R.string.toast_failed, Toast.LENGTH_SHORT)
        // Waiting two seconds keeps the toast visible before the activity closes.
        delay(2_000)
        activity.finish()
    }
}
