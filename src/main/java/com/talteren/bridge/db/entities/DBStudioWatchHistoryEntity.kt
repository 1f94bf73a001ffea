/*
 * Room entity and Gson model for one watch session: who watched, which anchor, the stream address,
 * the live id, and start and end times. Room builds rows through the primary constructor and fills
 * the body properties through their setters. App code can use the no-argument constructor instead,
 * which stamps the current LoginCache.name as owner.
 */
package com.talteren.bridge.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lorvedor.sdk.network.util.LoginCache
import com.google.gson.annotations.SerializedName

/**
 * 房间观看历史
 */
@Entity(tableName = "studio_watch_history_table")
data class DBStudioWatchHistoryEntity(@PrimaryKey
                                      @ColumnInfo(name = "id")
                                      @SerializedName("id") var id: Long = 0,
                                      //当前登录用户的名字
                                      @ColumnInfo(name = "ownerName")
                                      @SerializedName("ownerName") var ownerName: String? = null) {
    /**
     * StudioWatchHistoryDao's query names these columns by string, so renaming one must be
     * mirrored there.
     */
    @ColumnInfo(name = "watchAnchorName")
    @SerializedName("watchAnchorName")
    //锚主播的名字
    var watchAnchorName: String? = null

    //观看的轮播地址
    @ColumnInfo(name = "watchStreamUrl")
    @SerializedName("watchStreamUrl")
    var watchStreamUrl:String?=null

    //直播编号
    @ColumnInfo(name = "watchVid")
    @SerializedName("watchVid")
    var watchVid:String?=null

    //开始观看时间
    @ColumnInfo(name = "watchStartTime")
    @SerializedName("watchStartTime")
    var watchStartTime:Long?=null
    //观看结束时间
    @ColumnInfo(name = "watchEndTime")
    @SerializedName("watchEndTime")
    var watchEndTime:Long?=null

    /**
     * Room ignores this constructor. It reads LoginCache.name when called, so the owner is whoever
     * is logged in at that moment.
     */
    @Ignore
    constructor() : this(0, LoginCache.name)
}
