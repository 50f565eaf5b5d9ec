package com.dorbelio.msgar.data

data class StatusMessageDetail (
    var Id: Int,
    var Text: String,
    val CategoryCode: String,
    val Name: String,
    val SubCategoryCode: String,
    var IsFavorite: Boolean,
    var IsBookmarked: Boolean,
    var IsNew: Boolean,
    val Extra3:String,
    val Extra2: String
    ): GenreProvider{
    /**
     * This type never supplies genre ids.
     */
    override val genreIds: List<Int>? get() = null

    /**
     * Body properties are excluded from the generated equals, hashCode and copy.
     */
    var ScaleMessage:Boolean = false

    var Tag = ""
}
