package cats

import com.dorbelio.msgar.activities.HomeActivity

/** What the categories screen's "update messages" does when there is no connection. */
class UpdateMessagesCallback(private val host: HomeActivity) {
    fun onNoConnection() = host.showNoConnectionDialog()
}
