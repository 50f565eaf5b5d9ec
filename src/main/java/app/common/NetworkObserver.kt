package app.common

import android.content.Context

/** The screen whose connectivity NetworkFlow watches. */
class NetworkObserver(val context: Context)
