package com.dorbelio.msgar.data

/**
 * Only id carries a ColumnName annotation; uploaded has none.
 */
data class MsgUseModel(
    @db.ColumnName("id")
    var id:Int,

    var uploaded:Int
)
