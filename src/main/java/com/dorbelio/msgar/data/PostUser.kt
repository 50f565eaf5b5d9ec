/*
 * Room entity for a post author, keyed by email, with create_date defaulting to 0.
 */
package com.dorbelio.msgar.data

@androidx.room.Entity
data class PostUser(

    @androidx.room.PrimaryKey val email:String,

    val profile_url:String,

    val display_name:String,

    var create_date: Long = 0
)
