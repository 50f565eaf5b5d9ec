/*
 * Describes a move to one category's message list as a data class, so two items holding the same
 * five values compare equal.
 */
package app.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorbelio.msgar.R

/** The global action to one category's messages (the arguments of MessagesFragmentArgs). */
data class MessageCategoryItem(val msgId: Int, val pageNo: Int, val bookmarkId: Int, val cat: String, val mtitle: String) :
    NavDirections {
    override fun getActionId() = R.id.action_global_messagesFragment

    /**
     * Each call builds a fresh Bundle, so a caller changing one returned bundle never affects
     * later calls.
     */
    override fun getArguments() = Bundle().apply {
        putString("cat", cat)
        putString("mtitle", mtitle)
        putInt("msgId", msgId)
        putInt("pageNo", pageNo)
        putInt("bookmarkId", bookmarkId)
    }
}
