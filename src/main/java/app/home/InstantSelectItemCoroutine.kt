/*
 * Like instantSelectIndex: itemId must be a decimal integer, or toInt throws.
 */
package app.home

import com.dorbelio.msgar.activities.InstantActivity

suspend fun instantSelectItem(activity: InstantActivity, itemId: String) {
    InstantActivity.fetchStatus(activity, itemId.toInt())
}
