package app.home

import com.dorbelio.msgar.activities.InstantActivity

suspend fun instantSelectItem(activity: InstantActivity, itemId: String) {
    // itemId must be a decimal integer string, or toInt throws NumberFormatException.
    activity.fetchStatusById(itemId.toInt());
};
