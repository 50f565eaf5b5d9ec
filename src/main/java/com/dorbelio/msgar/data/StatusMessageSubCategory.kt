/*
 * Room entity for a subcategory keyed by Id, also read from JSON with Gson, where the keys a to e
 * fill the first five fields. ItemsCount has no short key, and its column defaults to 0.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

@androidx.room.Entity
data class StatusMessageSubCategory (
    @androidx.room.PrimaryKey @SerializedName("a") @androidx.room.ColumnInfo(name = "Id") var id: Int,
    @SerializedName("b") @androidx.room.ColumnInfo(name = "CategoryCode") val categoryCode :String,
    @SerializedName("c") @androidx.room.ColumnInfo(name = "SubCategoryCode") val subCategoryCode :String,
    @SerializedName("d") @androidx.room.ColumnInfo(name = "Name") var name :String="",
    @SerializedName("e") @androidx.room.ColumnInfo(name = "Orders") var order :Int = 0,
    @androidx.room.ColumnInfo(defaultValue = "0") var ItemsCount : Int = 0,
): ListItem{
    override fun getGenreIds(): List<Int>? = null
}
