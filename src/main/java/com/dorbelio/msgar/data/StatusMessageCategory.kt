package com.dorbelio.msgar.data

import db.ColumnName

data class StatusMessageCategory(
    @ColumnName("id")
    var Id: String = "",
    @ColumnName("name")
    var Name: String = "",
    var Order: Int = 0,
    var BookmarkedId: Int = 0,
    @ColumnName("count")
    var Count: Int = 0,
    var NewCount: Int = 0,
    var Extra2: String = ""
): GenreProvider {
    /**
     * Categories carry no genre ids, so this always returns null.
     */
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
