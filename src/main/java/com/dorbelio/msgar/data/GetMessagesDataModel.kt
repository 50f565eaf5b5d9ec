package com.dorbelio.msgar.data

import db.ColumnName as b_2

/**
 * Each property is tagged with a distinct one-letter b_2 key, a through h.
 */
data class GetMessagesDataModel(
  @b_2("a") val ID:Int,
  @b_2("b") val Cat:Int,
  @b_2("c") val SubCat:Int,
  @b_2("d")val ToUpdate:Int,
  @b_2("e")val ToRemove:Int,
  @b_2("f")val Trends:Int,
  @b_2("g") val Likes :List<Int>,
  @b_2("h") val limit:Int
)
