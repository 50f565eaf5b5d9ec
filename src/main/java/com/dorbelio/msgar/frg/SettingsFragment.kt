/*
 * Builds the settings list from root_preferences and gives each key in KEYS a click listener that
 * carries that key's index, so one listener class tells the entries apart by position. When the
 * invite flag is on and the app has not been shared, it launches a coroutine that updates the
 * share entry's icon.
 */
package com.dorbelio.msgar.frg

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.messages.SettingsPreferenceClickListener
import app.messages.updatePreferenceIcon
import com.dorbelio.msgar.R
import com.dorbelio.msgar.utils.AppPrefs
import kotlinx.coroutines.launch

/** The settings tab: each entry runs SettingsPreferenceClickListener with its index. */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        KEYS.forEachIndexed { i, key ->
            findPreference<Preference>(key)!!.onPreferenceClickListener = SettingsPreferenceClickListener(this, i)
        }
        // The share entry carries the "new" dot while the bottom bar's settings badge is due.
        val ctx = requireContext()
        if (AppPrefs.getBoolean(ctx, "show_invite_f", false) && !AppPrefs.getBoolean(ctx, AppPrefs.APP_SHARED, false)) {
            // KEYS[5] is "share_app". Reordering KEYS changes both this lookup and the indexes the
            // listeners receive.
            val share = findPreference<Preference>(KEYS[5])!!
            lifecycleScope.launch { updatePreferenceIcon(share, this@SettingsFragment) }
        }
    }

    companion object {
        val KEYS = listOf("facebook", "consent", "notifications", "feedback", "rate", "share_app", "privacy_policy")
    }
}
