package com.dorbelio.msgar.data

/**
 * Most fields carry one-letter ColumnName keys; status and message have no annotation.
 */
data class MessagesDataResponseModel(


    @db.ColumnName("m")
    val messages: List<RemoteStatusMessage>,
    @db.ColumnName("u")
    val ToUpdate: List<RemoteStatusMessage>,
    @db.ColumnName("c")
    val categories: List<StatusGroup>,
    @db.ColumnName("d")
    val subCategories: List<StatusMessageSubCategory>,
    @db.ColumnName("t")
    val trends: List<SearchTrendModel>,
    @db.ColumnName("r")
    val ToRemove: List<Int>,
    @db.ColumnName("b")
    val CatVersion: Int,
    @db.ColumnName("e")
    val SubCatVersion: Int,
    @db.ColumnName("f")
    val ToUpdateVersion: Int,
    @db.ColumnName("h")
    val ToRemoveVersion: Int,
    @db.ColumnName("g")
    val TrendsVersion: Int,


    val status: Int,
    val message: String
)
