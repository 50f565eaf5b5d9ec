package com.dorbelio.msgar.data

import db.ColumnName

data class SearchTrendModel(
    @ColumnName("a")
    val Title: String
) : GenreProvider {
    /**
     * Search trends carry no genre ids, so this always returns null.
     */
    override fun getGenreIds(): List<Int>?{
        return  null;
    }
}
