/*
 * Room entity for one blacklist entry. Its columns must match the table that the 1 to 2 migration
 * in RenroViaDatabase creates by hand.
 */
package com.talteren.bridge.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lorvedor.sdk.network.util.LoginCache
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_blacklist_table")
data class DBUserBlacklistEntity(@PrimaryKey
                                 @ColumnInfo(name = "id")
                                 @SerializedName("id")var id: Long = 0,
                                 //所属用户的名字
                                 @ColumnInfo(name = "owner_name")
                                 @SerializedName("ownerName") var ownerName: String? = null) {
    //黑名单对象的名字
    @ColumnInfo(name = "blacklist_user_name")
    var blacklistUserName: String? = null

    //添加的时间
    @ColumnInfo(name = "time")
    var time: Long = System.currentTimeMillis()

    @Ignore
    constructor() : this(0, LoginCache.name)
}
