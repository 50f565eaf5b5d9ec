package com.dorbelio.msgar.data

import db.ColumnName

@androidx.room.Entity
data class StatusMessageSubCategory (
    @androidx.room.PrimaryKey @ColumnName("a") @androidx.room.ColumnInfo(name = "Id") var id: Int,
    @ColumnName("b") @androidx.room.ColumnInfo(name = "CategoryCode") val categoryCode :String,
    @ColumnName("c") @androidx.room.ColumnInfo(name = "SubCategoryCode") val subCategoryCode :String,
    @ColumnName("d") @androidx.room.ColumnInfo(name = "Name") var name :String="",
    @ColumnName("e") @androidx.room.ColumnInfo(name = "Orders") var order :Int = 0,
    @androidx.room.ColumnInfo(defaultValue = "0") var ItemsCount : Int = 0,
): ListItem{
    override fun getGenreIds(): List<Int>? = null
}
