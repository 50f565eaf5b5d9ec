package model

/** Which list a message adapter shows (ProfileViewModel.liveDataFor reads the ordinals). */
enum class ListType { CAT, NEW, FAV, SEARCH, POSTS_FAV, RAN }
