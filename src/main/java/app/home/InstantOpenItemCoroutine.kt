/*
 * Opens the status whose code is itemId, through InstantActivity.fetchStatusByCode.
 */
package app.home

import com.dorbelio.msgar.activities.InstantActivity

suspend fun instantOpenItem(activity: InstantActivity, itemId: String) {
    InstantActivity.fetchStatusByCode(activity, itemId)
}
