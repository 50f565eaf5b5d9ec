package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

/**
 * Each property is tagged with a distinct one-letter JSON key, a through h.
 */
data class GetMessagesDataModel(
  @SerializedName("a") val ID:Int,
  @SerializedName("b") val Cat:Int,
  @SerializedName("c") val SubCat:Int,
  @SerializedName("d")val ToUpdate:Int,
  @SerializedName("e")val ToRemove:Int,
  @SerializedName("f")val Trends:Int,
  @SerializedName("g") val Likes :List<Int>,
  @SerializedName("h") val limit:Int
)
