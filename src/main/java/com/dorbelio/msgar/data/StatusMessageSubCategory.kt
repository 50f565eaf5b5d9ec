package com.dorbelio.msgar.data

import db.ColumnName

data class StatusMessageSubCategory (
    @ColumnName("a")var Id: Int,
    @ColumnName("b") val CategoryCode :String,
    @ColumnName("c") val SubCategoryCode :String,
    @ColumnName("d") var Name :String="",
    @ColumnName("e") var Order :Int = 0,
    var ItemsCount : Int = 0,
): GenreProvider{
    override val genreIds: List<Int>? get() = null
}
