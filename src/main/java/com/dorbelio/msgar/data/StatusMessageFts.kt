package com.dorbelio.msgar.data

/** The full-text index over StatusMessage.Text (FTS4, kept by Room's triggers and the 'rebuild' statement). */
@androidx.room.Fts4(contentEntity = StatusMessage::class)
@androidx.room.Entity
data class StatusMessageFts(@androidx.room.ColumnInfo(name = "Text") val text: String)
