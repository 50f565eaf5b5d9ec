package app.messages

import android.os.Bundle
import androidx.navigation.NavArgs

/** The text-to-image screen's argument: the message to draw (null when none is given). */
data class DrawFragmentArgs(val message: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DrawFragmentArgs = DrawFragmentArgs(bundle.getString("message"))
    }
}
