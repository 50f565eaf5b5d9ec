package com.dorbelio.msgar.data

/**
 * Only id carries a ColumnName annotation; uploaded has none.
 */
@androidx.room.Entity
data class MsgUseModel(
    @androidx.room.PrimaryKey @db.ColumnName("id")
    var id:Int,

    var uploaded:Int
)
