package app.home

import android.widget.Toast
import com.dorbelio.msgar.R
import com.dorbelio.msgar.activities.HomeActivity
import com.dorbelio.msgar.utils.AppPrefs
import kotlinx.coroutines.delay

/** Displays an error toast to the user, waits two seconds, and then finishes the hosting activity */
class ToastAndFinishActivity(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        AppPrefs.showToast(activity, R.string.toast_failed, Toast.LENGTH_SHORT)
        // The two-second pause keeps the toast visible before finish closes the activity.
        delay(2_000)
        activity.finish()
    }
}
