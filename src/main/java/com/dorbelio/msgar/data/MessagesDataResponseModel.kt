package com.dorbelio.msgar.data

/**
 * Most fields carry one-letter ColumnName keys; status and message have no annotation.
 */
data class MessagesDataResponseModel(


    @db.ColumnName("m")
    val messages: List<RemoteStatusMessage>,
    @db.ColumnName("u")
    val toUpdate: List<RemoteStatusMessage>,
    @db.ColumnName("c")
    val categories: List<StatusGroup>,
    @db.ColumnName("d")
    val subCategories: List<StatusMessageSubCategory>,
    @db.ColumnName("t")
    val trends: List<SearchTrendModel>,
    @db.ColumnName("r")
    val toRemove: List<Int>,
    @db.ColumnName("b")
    val catVersion: Int,
    @db.ColumnName("e")
    val subCatVersion: Int,
    @db.ColumnName("f")
    val toUpdateVersion: Int,
    @db.ColumnName("h")
    val toRemoveVersion: Int,
    @db.ColumnName("g")
    val trendsVersion: Int,


    val status: Int,
    val message: String
)
