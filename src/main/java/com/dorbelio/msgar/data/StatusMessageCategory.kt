package com.dorbelio.msgar.data

import db.ColumnName

@androidx.room.Entity
data class StatusMessageCategory(
    @ColumnName("id")
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Id") var id: String = "",
    @ColumnName("name")
    @androidx.room.ColumnInfo(name = "Name") var name: String = "",
    @androidx.room.ColumnInfo(name = "Order") var order: Int = 0,
    @androidx.room.ColumnInfo(name = "BookmarkedId") var bookmarkedId: Int = 0,
    @ColumnName("count")
    @androidx.room.ColumnInfo(name = "Count") var count: Int = 0,
    @androidx.room.ColumnInfo(name = "NewCount") var newCount: Int = 0,
    var Extra2: String = ""
): ListItem {
    /**
     * Categories carry no genre ids, so this always returns null.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
