/*
 * Gson model of a status message read from JSON with one-letter keys; only the subcategory code
 * may be null.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

data class RemoteStatusMessage(
    @SerializedName("i")
    val id: Int,
    @SerializedName("m")
    val text: String,
    @SerializedName("c")
    val categoryCode: String,
    @SerializedName("d")
    val subCategoryCode: String?
)
