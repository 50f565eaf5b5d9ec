/*
 * A ListItem that holds only a mutable isLoading flag, false by default, and returns null genre
 * ids.
 */
package com.dorbelio.msgar.data

data class LoadMoreModel(var isLoading: Boolean = false) : ListItem {
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
