/*
 * Cached user record, one row per userId, that Gson can also fill from server JSON under the
 * SerializedName keys. Every field defaults to an empty string, so the class can be built with no
 * arguments.
 */
package com.talteren.network.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "tb_user_info")
data class DBUserEntity constructor(
    @PrimaryKey @SerializedName("user_id") var userId: String = "",
    @SerializedName("im_id") var imId: String = "",
    @SerializedName("user_nickname") var nickname: String = "",
    @SerializedName("user_avatar") var avatar: String = "",
    @SerializedName("user_gender") var gender: String = "",
    @SerializedName("user_birthday") var birthday: String = ""
)
