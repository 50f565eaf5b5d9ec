/*
 * Room entity keeping one bookmarked message id per category, keyed by Cat.
 */
package com.dorbelio.msgar.data

@androidx.room.Entity
data class BookmarkModel(
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Cat") val cat: String,
    @androidx.room.ColumnInfo(name = "MessageId") val messageId: Int
)
