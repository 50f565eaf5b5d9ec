package com.dorbelio.msgar.data

/**
 * Equality compares both Cat and MessageId, so one id under two Cat values gives two entries.
 */
data class BookmarkModel(
    val Cat: String,
    val MessageId: Int
)
