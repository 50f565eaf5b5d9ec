package app.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorbelio.msgar.R

/** The graph's global action to the decorate dialog with a text. */
class NavGraphDirections private constructor() {
    companion object {
        fun actionToDecorate(msg: String): NavDirections =
            object : NavDirections by ActionOnlyNavDirections(R.id.action_global_decorateMessageDialog) {
                override fun getArguments() = Bundle().apply { putString("msg", msg) }
            }
    }
}
