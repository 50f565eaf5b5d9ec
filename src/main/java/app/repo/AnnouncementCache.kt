package app.repo

/** The announcement shown after an update; a failed sync drops it. */
object AnnouncementCache {
    var announcement: String? = null

    fun clear() {
        announcement = null
    }
}
