package action

/**
 * What a tap on a list row asks for. The screens dispatch on the ordinal (1-4 and 13 are the
 * message share/copy actions behind the ad gate, 5 edit, 6 draw, 7 favourite, 8 bookmark, 9 open
 * the message's category), and some files name entries differently (SHARE, SHARE_WA, SHARE_FB):
 * those names stand for the same entries.
 */
enum class ActionType {
    SELECT, COPY, SHARE_ALL, SHARE_WHATSAPP, SHARE_MESSENGER, EDIT, DRAW, FAV, BOOKMARK, SHOW_CAT,
    LINK, DELETE, OPTIONS, SHARE_BARCODE, SCAN, DOWNLOAD, OPEN_APP, LOAD_MORE;

    companion object {
        @JvmField val SHARE = SHARE_ALL
        @JvmField val SHARE_WA = SHARE_WHATSAPP
        @JvmField val SHARE_FB = SHARE_MESSENGER
    }
}
