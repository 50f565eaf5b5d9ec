/*
 * Stores a status message as a Room entity that Gson can also fill from JSON, and adds three
 * nullable flags for favorite, bookmarked and new state.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

@androidx.room.Entity
data class StatusMessage(
    @SerializedName("id")
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Id") val id: Int,
    @SerializedName("msg")
    @androidx.room.ColumnInfo(name = "Text") val text: String,
    @SerializedName("cat")
    @androidx.room.ColumnInfo(name = "CategoryCode") val categoryCode: String,
    @SerializedName("extra1")
    @androidx.room.ColumnInfo(name = "SubCategoryCode") val subCategoryCode: String?,
    @get:JvmName("getIsFavorite") @set:JvmName("setIsFavorite") @androidx.room.ColumnInfo(name = "IsFavorite") var isFavorite: Boolean?,
    @get:JvmName("getIsBookmarked") @set:JvmName("setIsBookmarked") @androidx.room.ColumnInfo(name = "IsBookmarked") var isBookmarked: Boolean?,
    @get:JvmName("getIsNew") @set:JvmName("setIsNew") @androidx.room.ColumnInfo(name = "IsNew") var isNew: Boolean?,
    @SerializedName("extra3")
    val Extra3:String?,
    @SerializedName("extra2")
    val Extra2:String?,
) : ListItem {
    @androidx.room.Ignore var tag: String = ""

    override fun getGenreIds(): List<Int>?{
        return  null;
    }
}
