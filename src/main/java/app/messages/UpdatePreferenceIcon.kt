/*
 * Puts the plain icon on a preference, waits one second, then swaps in the dot icon, so the dot
 * appears after a pause.
 */
package app.messages

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import com.dorbelio.msgar.R
import com.dorbelio.msgar.frg.SettingsFragment
import kotlinx.coroutines.delay

internal suspend fun updatePreferenceIcon(preference: Preference, fragment: SettingsFragment)
{
    val plainIcon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.fr_no_dot)

    if(preference.icon != plainIcon) {
        preference.icon = plainIcon
    }

    // Cancellation during the wait is caught here and ends the call, leaving the plain icon
    // showing.
    try {
        delay(1000)
    } catch (e: Exception) {
        return
    }

    try {
        if(!fragment.isDetached){
            val dotIcon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.fr_dot)

            if(preference.icon != dotIcon) {
                preference.icon = dotIcon
            }
        }
    } catch (e: Exception) {
    }
}
