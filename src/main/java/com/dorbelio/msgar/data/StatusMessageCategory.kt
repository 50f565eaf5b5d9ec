/*
 * Declares a Room entity for one status-message category, whose Gson-mapped fields let the same
 * class be filled from JSON and stored locally; it also serves as a ListItem with no genre ids.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

@androidx.room.Entity
data class StatusMessageCategory(
    @SerializedName("id")
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Id") var id: String = "",
    @SerializedName("name")
    @androidx.room.ColumnInfo(name = "Name") var name: String = "",
    @androidx.room.ColumnInfo(name = "Order") var order: Int = 0,
    @androidx.room.ColumnInfo(name = "BookmarkedId") var bookmarkedId: Int = 0,
    @SerializedName("count")
    @androidx.room.ColumnInfo(name = "Count") var count: Int = 0,
    @androidx.room.ColumnInfo(name = "NewCount") var newCount: Int = 0,
    var Extra2: String = ""
): ListItem {
    /**
     * Always returns null: categories carry no genre ids, so callers of ListItem must handle a
     * null list.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
