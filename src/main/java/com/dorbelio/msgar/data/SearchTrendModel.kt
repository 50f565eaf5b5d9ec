/*
 * Room entity and Gson model for one search trend, keyed by its title; it never reports genre ids.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

@androidx.room.Entity
data class SearchTrendModel(
    @SerializedName("a")
    @androidx.room.PrimaryKey @androidx.room.ColumnInfo(name = "Title") val title: String
) : ListItem {
    override fun getGenreIds(): List<Int>?{
        return  null;
    }
}
