package com.dorbelio.msgar.data

/**
 * Only create_date is mutable and optional, defaulting to 0.
 */
data class PostUser(

    val email:String,

    val profile_url:String,

    val display_name:String,

    var create_date: Long = 0
)
