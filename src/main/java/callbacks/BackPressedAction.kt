/*
 * Adapts the editor fragment to a function type that takes an OnBackPressedCallback, so it can be
 * passed wherever such a lambda is expected.
 */
package callbacks

import androidx.activity.OnBackPressedCallback
import com.dorbelio.msgar.frg.NewEditFragment

/** The editor's back-press body: asks NewEditFragment.handleBackPress. */
class BackPressedAction(private val fragment: NewEditFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.handleBackPress()
    }
}
