package com.dorbelio.msgar.data

import db.ColumnName

/**
 * Short column keys i, m, c, d map to the fields; SubCategoryCode may be absent.
 */
data class RemoteStatusMessage(
    @ColumnName("i")
    val id: Int,
    @ColumnName("m")
    val text: String,
    @ColumnName("c")
    val categoryCode: String,
    @ColumnName("d")
    val subCategoryCode: String?
)
