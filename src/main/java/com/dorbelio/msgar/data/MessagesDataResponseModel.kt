package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

/**
 * Most fields carry one-letter SerializedName keys; status and message have no annotation.
 */
data class MessagesDataResponseModel(


    @SerializedName("m")
    val messages: List<RemoteStatusMessage>,
    @SerializedName("u")
    val toUpdate: List<RemoteStatusMessage>,
    @SerializedName("c")
    val categories: List<StatusGroup>,
    @SerializedName("d")
    val subCategories: List<StatusMessageSubCategory>,
    @SerializedName("t")
    val trends: List<SearchTrendModel>,
    @SerializedName("r")
    val toRemove: List<Int>,
    @SerializedName("b")
    val catVersion: Int,
    @SerializedName("e")
    val subCatVersion: Int,
    @SerializedName("f")
    val toUpdateVersion: Int,
    @SerializedName("h")
    val toRemoveVersion: Int,
    @SerializedName("g")
    val trendsVersion: Int,


    val status: Int,
    val message: String
)
