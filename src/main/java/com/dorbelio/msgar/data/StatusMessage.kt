package com.dorbelio.msgar.data

import db.ColumnName

data class StatusMessage(
    @ColumnName("id")
    val Id: Int,
    @ColumnName("msg")
    val Text: String,
    @ColumnName("cat")
    val CategoryCode: String,
    @ColumnName("extra1")
    val SubCategoryCode: String?,
    var IsFavorite: Boolean?,
    var IsBookmarked: Boolean?,
    var IsNew: Boolean?,
    @ColumnName("extra3")
    val Extra3:String?,
    @ColumnName("extra2")
    val Extra2:String?,
) : GenreProvider {
    /**
     * Declared in the body, so Tag is left out of equals, hashCode, copy and toString.
     */
    var Tag: String = ""

    override fun getGenreIds(): List<Int>?{
        return  null;
    }
}
