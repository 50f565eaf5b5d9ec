package types

/** Which list an adapter shows; MessageListsViewModel picks its live data by the ordinal. */
enum class ListType {
    CAT, NEW, FAV, SEARCH, POSTS_FAV, RAN
}
