/*
 * List item carrying a category's id, name, total and order.
 */
package com.dorbelio.msgar.data

data class FavMessageCategory (var ID:String="",var NAME:String="", var Total:Int=0,var Order:Int=0):
    ListItem {
    override fun getGenreIds(): List<Int>? = null
}
