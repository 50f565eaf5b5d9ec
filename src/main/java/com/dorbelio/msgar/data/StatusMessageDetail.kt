/*
 * Room database view that joins each StatusMessage row to its category, matching CategoryCode with
 * the category Id and adding the category's Name. MessageAdapter shows these rows as detail items.
 */
package com.dorbelio.msgar.data

/**
 * The JvmName annotations fix the accessor names of the three is-prefixed flags as getIsFavorite,
 * setIsFavorite and the like.
 */
@androidx.room.DatabaseView("SELECT StatusMessage.*, StatusMessageCategory.Name FROM StatusMessage JOIN StatusMessageCategory ON StatusMessage.CategoryCode = StatusMessageCategory.Id")
data class StatusMessageDetail (
    @androidx.room.ColumnInfo(name = "Id") var id: Int,
    @androidx.room.ColumnInfo(name = "Text") var text: String,
    @androidx.room.ColumnInfo(name = "CategoryCode") val categoryCode: String,
    @androidx.room.ColumnInfo(name = "Name") val name: String,
    @androidx.room.ColumnInfo(name = "SubCategoryCode") val subCategoryCode: String?,
    @get:JvmName("getIsFavorite") @set:JvmName("setIsFavorite") @androidx.room.ColumnInfo(name = "IsFavorite") var isFavorite: Boolean,
    @get:JvmName("getIsBookmarked") @set:JvmName("setIsBookmarked") @androidx.room.ColumnInfo(name = "IsBookmarked") var isBookmarked: Boolean,
    @get:JvmName("getIsNew") @set:JvmName("setIsNew") @androidx.room.ColumnInfo(name = "IsNew") var isNew: Boolean,
    val Extra3:String?,
    val Extra2: String?
    ): ListItem{
    override fun getGenreIds(): List<Int>? = null

    /**
     * Room ignores ScaleMessage and tag, so both take their declared defaults on every load and
     * keep in-memory state only.
     */
    @androidx.room.Ignore var ScaleMessage:Boolean = false

    @androidx.room.Ignore var tag = ""
}
