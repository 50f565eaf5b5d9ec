package com.dorbelio.msgar.data

import db.ColumnName

/**
 * Short column keys i, m, c, d map to the fields; SubCategoryCode may be absent.
 */
data class RemoteStatusMessage(
    @ColumnName("i")
    val Id: Int,
    @ColumnName("m")
    val Text: String,
    @ColumnName("c")
    val CategoryCode: String,
    @ColumnName("d")
    val SubCategoryCode: String?
)
