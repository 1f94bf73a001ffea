/*
 * Holds six nullable strings that Gson fills from the keys named in each SerializedName, and lets
 * the object pass between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order into the
 * constructor, so the two must always change together.
 */
package com.lorvedor.evlivemodule.net.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@Deprecated("")
class LinkMicChannelEntity(
    // 请求token
    @field:SerializedName("token") val token: String? = null,
    // 音视频会议channel
    @field:SerializedName("channel") val channel: String? = null,
    // 观众mid
    @field:SerializedName("mid") val mid: String? = null,
    // 在RoomSession内的name
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("thirdPartType") val thirdPartType: String? = null,
    // 心跳时间，超时时间
    @field:SerializedName("startTimeOut") val startTimeOut: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The write order here must match the readString order in createFromParcel; since all six
        // values are strings, a mismatch would silently swap values rather than fail.
        parcel.writeString(token)
        parcel.writeString(channel)
        parcel.writeString(mid)
        parcel.writeString(name)
        parcel.writeString(thirdPartType)
        parcel.writeString(startTimeOut)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * when it rebuilds the object from a Parcel.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LinkMicChannelEntity> = object : Parcelable.Creator<LinkMicChannelEntity> {
            override fun createFromParcel(parcel: Parcel): LinkMicChannelEntity {
                return LinkMicChannelEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LinkMicChannelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
