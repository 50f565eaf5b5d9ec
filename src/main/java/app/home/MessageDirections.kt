package app.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorbelio.msgar.R
import com.dorbelio.msgar.data.StatusMessageDetail
import java.io.Serializable

/** The global actions to the image editors: the draw screen with a text, the edit screen with a message. */
object MessageDirections {
    @JvmStatic
    fun fromText(message: String): NavDirections =
        object : NavDirections by ActionOnlyNavDirections(R.id.action_global_drawFragment) {
            override fun getArguments() = Bundle().apply { putString("message", message) }
        }

    @JvmStatic
    fun fromDetail(detail: StatusMessageDetail): NavDirections =
        object : NavDirections by ActionOnlyNavDirections(R.id.action_global_editFragment) {
            override fun getArguments() = Bundle().apply { putSerializable("mmm", detail as Serializable) }
        }
}
