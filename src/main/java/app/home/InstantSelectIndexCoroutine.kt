/*
 * Parses itemId as an Int and fetches that status; non-numeric input throws.
 */
package app.home

import com.dorbelio.msgar.activities.InstantActivity

suspend fun instantSelectIndex(activity: InstantActivity, itemId: String) {
    InstantActivity.fetchStatus(activity, itemId.toInt())
}
