package app.home

import com.dorbelio.msgar.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits two seconds, then runs the banner fade on the main thread.
 */
suspend fun homeStartup(activity: HomeActivity) {
    // Any exception from the delay or the fade is caught and dropped.
    runCatching {
        delay(2000);
        withContext(Dispatchers.Main) {
            HomeBannerFadeCoroutine(activity);
        };
    };
};
