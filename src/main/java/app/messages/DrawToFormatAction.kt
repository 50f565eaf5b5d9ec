package app.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorbelio.msgar.R

/** From the text-to-image screen to the decorate dialog with the message (style 1). */
class DrawToFormatAction(private val msg: String) : NavDirections {
    override fun getActionId() = R.id.action_drawFragment_to_decorateMessageDialog

    override fun getArguments() = Bundle().apply {
        putString("msg", msg)
        putInt("style", 1)
    }
}
