package com.dorbelio.msgar.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.preference.PreferenceManager

/**
 * The app's preferences (the default shared preferences, as StatusApplication reads NIGHT_MODE)
 * and its toast helpers.
 */
object AppPrefs {
    const val FONT_SIZE = "font_size"
    const val INSTALL_TIME = "install_time"
    /** Set once the user shared the app; the settings badge shows until then. */
    const val APP_SHARED = "fr_invited"
    /** The messages server's host ("host" or "host:port") of its https:// addresses. */
    const val API_HOST = "API_HOST"
    private const val DEFAULT_HOST = "status-api.example"
    /** The last context given, for apiHost, which takes none. */
    private var appContext: Context? = null

    private fun prefs(ctx: Context): SharedPreferences {
        appContext = ctx.applicationContext ?: ctx
        return PreferenceManager.getDefaultSharedPreferences(ctx)
    }

    @JvmStatic fun getBoolean(ctx: Context, key: String, def: Boolean) = prefs(ctx).getBoolean(key, def)
    @JvmStatic fun putBoolean(ctx: Context, key: String, value: Boolean) = prefs(ctx).edit().putBoolean(key, value).apply()
    @JvmStatic fun getInt(ctx: Context, key: String, def: Int) = prefs(ctx).getInt(key, def)
    @JvmStatic fun putInt(ctx: Context, key: String, value: Int) = prefs(ctx).edit().putInt(key, value).apply()
    @JvmStatic fun getLong(ctx: Context, key: String, def: Long) = prefs(ctx).getLong(key, def)

    /** Set SKIP_DOWNLOAD to stop the background download of new messages. */
    @JvmStatic fun shouldSkipDownload(ctx: Context) = getBoolean(ctx, "SKIP_DOWNLOAD", false)

    @JvmStatic fun paramsOf(pairs: Array<out Pair<String, Any?>>) = Bundle().apply {
        pairs.forEach { (key, value) -> if (value is Int) putInt(key, value) else putString(key, value?.toString()) }
    }

    /** The messages server's host, from the API_HOST preference. */
    @JvmStatic fun apiHost(): String =
        appContext?.let { prefs(it).getString(API_HOST, DEFAULT_HOST) } ?: DEFAULT_HOST

    /** Counts the user's actions on messages and categories. */
    @JvmStatic fun notifyAction(ctx: Context) = putInt(ctx, "action_count", getInt(ctx, "action_count", 0) + 1)

    /** The first-use time; 0 until it is stored. */
    @JvmStatic fun getInstallTime(ctx: Context) = getLong(ctx, INSTALL_TIME, 0L)

    /** The messages' text size. */
    @JvmStatic fun getFontSize(ctx: Context): Float = prefs(ctx).getFloat(FONT_SIZE, 22f)
    @JvmStatic fun putFontSize(ctx: Context, value: Float) = prefs(ctx).edit().putFloat(FONT_SIZE, value).apply()

    @JvmStatic @JvmOverloads
    fun showToast(ctx: Context, res: Int, length: Int = Toast.LENGTH_SHORT) = Toast.makeText(ctx, res, length).show()
    /** The display name shown on the user's posts ("my posts" saves it, a new post reads it). */
    const val DISPLAY_NAME = "display_name"
    @JvmStatic fun getDisplayName(ctx: Context, def: String): String? = prefs(ctx).getString(DISPLAY_NAME, def)
    @JvmStatic fun saveDisplayName(ctx: Context, value: String) = prefs(ctx).edit().putString(DISPLAY_NAME, value).apply()

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic fun hideKeyboard(ctx: Context) {
        val view = (ctx as? android.app.Activity)?.currentFocus ?: return
        (ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
    @JvmStatic fun showInfoToast(ctx: Context, res: Int) = Toast.makeText(ctx, res, Toast.LENGTH_LONG).show()

    @JvmStatic fun setAppShared(ctx: Context, value: Boolean) = putBoolean(ctx, APP_SHARED, value)

    @JvmStatic fun isPackageInstalled(ctx: Context, pkg: String) =
        try { ctx.packageManager.getPackageInfo(pkg, 0); true } catch (e: PackageManager.NameNotFoundException) { false }
    /** The launcher's flags: the first-run setup is still pending, ads allowed, the rate prompt due. */
    @JvmStatic fun shouldRunStartup(ctx: Context) = getBoolean(ctx, "first_time", true)
    @JvmStatic fun isAdsEnabled(ctx: Context) = getBoolean(ctx, "ads_enabled", true)
    @JvmStatic fun shouldShowRate(ctx: Context) = getInt(ctx, "show_status_rate", 0) == 1 &&
        getBoolean(ctx, "askForRating", true) && !getBoolean(ctx, "ratingDone", false)
    @JvmStatic fun setAskForRating(ctx: Context, value: Boolean) = putBoolean(ctx, "askForRating", value)
    @JvmStatic fun setRatingDone(ctx: Context, value: Boolean) = putBoolean(ctx, "ratingDone", value)
    @JvmStatic fun isOnline(ctx: Context): Boolean {
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun deviceInfo(ctx: Context): String {
        val version = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
        return "App: $version\nAndroid: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})\nDevice: ${Build.MANUFACTURER} ${Build.MODEL}"
    }
}
