package utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager

/**
 * The app's preferences (the default shared preferences). Also keeps the application context it
 * was last given, so that the no-argument fetchToken can read the server host.
 */
object AppPrefs {
    /** Preference that holds the server host ("host" or "host:port") of the https:// addresses. */
    const val API_HOST = "API_HOST"
    private const val DEFAULT_HOST = "status-api.example"
    private var appContext: Context? = null

    private fun prefs(ctx: Context): SharedPreferences {
        appContext = ctx.applicationContext ?: ctx
        return PreferenceManager.getDefaultSharedPreferences(ctx)
    }

    @JvmStatic fun getBoolean(ctx: Context, key: String, def: Boolean) = prefs(ctx).getBoolean(key, def)
    @JvmStatic fun putBoolean(ctx: Context, key: String, value: Boolean) = prefs(ctx).edit().putBoolean(key, value).apply()
    @JvmStatic fun setBoolean(ctx: Context, key: String, value: Boolean) = putBoolean(ctx, key, value)
    @JvmStatic fun getInt(ctx: Context, key: String, def: Int) = prefs(ctx).getInt(key, def)
    @JvmStatic fun putInt(ctx: Context, key: String, value: Int) = prefs(ctx).edit().putInt(key, value).apply()
    @JvmStatic fun getLong(ctx: Context, key: String, def: Long) = prefs(ctx).getLong(key, def)
    @JvmStatic fun getString(ctx: Context, key: String, def: String?) = prefs(ctx).getString(key, def)
    @JvmStatic fun putString(ctx: Context, key: String, value: String) = prefs(ctx).edit().putString(key, value).apply()

    /** Set to true to stop the background download of new messages. */
    @JvmStatic fun shouldSkipDownload(ctx: Context) = getBoolean(ctx, "SKIP_DOWNLOAD", false)

    @JvmStatic fun paramsOf(pairs: Array<out Pair<String, Any?>>) = Bundle().apply {
        pairs.forEach { (key, value) -> if (value is Int) putInt(key, value) else putString(key, value?.toString()) }
    }

    /** The host of the messages server, from the API_HOST preference. */
    @JvmStatic fun fetchToken(): String =
        appContext?.let { getString(it, API_HOST, DEFAULT_HOST) } ?: DEFAULT_HOST

    @JvmStatic fun fetchAuthToken(): String = fetchToken()
}
