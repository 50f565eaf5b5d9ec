/*
 * Room entity for a post keyed by a string id, and a ListItem with no genre ids; addLike and
 * removeLike change likes in place, while isLiked, mine and tags are marked Ignore and stay out of
 * Room.
 */
package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

@androidx.room.Entity
data class UserPostModel(
    @androidx.room.PrimaryKey @SerializedName("id")
    var id:String,

    var likes:Int,

    val shares:Int,

    val comments:Int,

    var msg:String,

    var profile_url:String,

    var img:String,

    var imgH:Int,

    var imgW:Int,

    var display_name:String,
    var email:String,
    var create_date:Long

)  :ListItem {

    override fun getGenreIds(): List<Int> =listOf()

    fun addLike(){
        likes++
    }

    fun removeLike(){
        likes--
    }

    /**
     * JvmName fixes the accessor names to getIsLiked and setIsLiked.
     */
    @get:JvmName("getIsLiked") @set:JvmName("setIsLiked") @androidx.room.Ignore var isLiked: Boolean  = false

    @androidx.room.Ignore var mine:Boolean=false

    constructor() : this("" , 0 ,0,0,"" , "0","0",0,0, "" ,"",0)


    @androidx.room.Ignore var tags: MutableMap<String, Boolean> = HashMap()
}
