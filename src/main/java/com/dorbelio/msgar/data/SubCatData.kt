/*
 * Sub-category row data; Selected is a var because SubCatAdapter flips it in place when the
 * selection moves.
 */
package com.dorbelio.msgar.data

data class SubCatData(val Id: Int, val CategoryCode:String, val SubCategoryCode: String, var Name:String="", var Order:Int=0, var Selected: Boolean)
{
}
