/*
 * A ListItem holding only a title string, with null genre ids; FeedAdapter shows it as view type
 * 7.
 */
package com.dorbelio.msgar.data

data class TitleModel(val title : String) : ListItem {
    override fun getGenreIds(): List<Int>? {
        return null
    }
}
