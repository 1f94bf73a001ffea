/*
 * Holds an immutable stream summary that Gson fills from camelCase JSON keys and that Android
 * components can pass around as a Parcelable. writeToParcel writes all nineteen fields in
 * declaration order, and the secondary constructor, reached through CREATOR.createFromParcel,
 * reads them back in the same order. The two sequences must match field for field, or every value
 * after the first mismatch is read from the wrong slot.
 */
package com.talteren.network.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoInfo (
    @SerializedName("vid")
    val vid: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("playUrl")
    val playUrl: String?,
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("certification")
    val certification: Int,
    @SerializedName("permission")
    val permission: Int,
    @SerializedName("topicId")
    val topicId: Int,
    @SerializedName("watchCount")
    val watchCount: Int,
    @SerializedName("recommendType")
    val recommendType: Int,
    @SerializedName("recommendName")
    val recommendName: String?,
    @SerializedName("rpEtime")
    val rpEtime: Long,
    @SerializedName("country")
    val country: String?,
    @SerializedName("isLiving")
    val isLiving: Boolean, // true = 直播
    @SerializedName("isHorizontal")
    val isHorizontal: Boolean, // true = 横屏
    @SerializedName("isSoloWaiting")
    val isSoloWaiting: Boolean, // true = 等待solo
    @SerializedName("isPk")
    val isPk: Boolean // true = pk中
): Parcelable {

    /**
     * Android's Parcelable contract looks up a static field named CREATOR, and the named companion
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return VideoInfo(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The flags argument is ignored. Null strings are allowed, because writeString takes null and
     * readString gives it back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(title)
        parcel.writeString(playUrl)
        parcel.writeString(logoUrl)
        parcel.writeString(thumb)
        parcel.writeString(name)
        parcel.writeString(nickName)
        parcel.writeInt(certification)
        parcel.writeInt(permission)
        parcel.writeInt(topicId)
        parcel.writeInt(watchCount)
        parcel.writeInt(recommendType)
        parcel.writeString(recommendName)
        parcel.writeLong(rpEtime)
        parcel.writeString(country)
        // Each flag is written as byte 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        parcel.writeByte((if (isLiving) 1 else 0).toByte())
        parcel.writeByte((if (isHorizontal) 1 else 0).toByte())
        parcel.writeByte((if (isSoloWaiting) 1 else 0).toByte())
        parcel.writeByte((if (isPk) 1 else 0).toByte())
    }

    /**
     * Reads in writeToParcel's order: seven strings, five ints, a string, a long, a string, then
     * four flag bytes.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}
