package com.dorbelio.msgar.data

import com.google.gson.annotations.SerializedName

/**
 * Only id carries a SerializedName annotation; uploaded has none.
 */
@androidx.room.Entity
data class MsgUseModel(
    @androidx.room.PrimaryKey @SerializedName("id")
    var id:Int,

    var uploaded:Int
)
