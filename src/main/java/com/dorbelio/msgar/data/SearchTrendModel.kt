package com.dorbelio.msgar.data

import db.ColumnName

@androidx.room.Entity
data class SearchTrendModel(
    @ColumnName("a")
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Title") val title: String
) : ListItem {
    /**
     * Search trends carry no genre ids, so this always returns null.
     */
    override fun getGenreIds(): List<Int>?{
        return  null;
    }
}
