/*
 * Holds the fan-group member notice that Gson builds from JSON when a member enters a room. All
 * values are read-only outside the class.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 进入直播间，如果是粉丝团成员, 推送一条粉丝团成员消息
 */
class FansJoinMsg : Serializable {
    @SerializedName("fid")
    var fid: Long = 0 //fansId
        private set
    @SerializedName("groupName")
    var groupName: String? = null
        private set
    @SerializedName("taskExpireAt")
    var taskExpireAt: Long = 0 //任务过期时间
        private set
    @SerializedName("level")
    var level: Int = 0 //等级
        private set
    @SerializedName("type")
    var type: Int = 0
        private set
    /**
     * Prints every field, so a new field must be added here to show up in logs.
     */
    override fun toString(): String {
        return "FansJoinMsg(fid=$fid, groupName=$groupName, taskExpireAt=$taskExpireAt, level=$level, type=$type)"
    }

}
