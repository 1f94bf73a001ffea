/*
 * Live-stream model holding vid, perm and watchingCount as strings. Gson fills it from JSON, and
 * it moves through a Parcel as three strings in a fixed order. It is nested inside
 * FollowUserEntity and RankListItemUserEntity.
 */
package com.brivatix.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LiveEntity() : Parcelable {
    @SerializedName("vid")
    var vid: String? = null

    @SerializedName("perm")
    var perm: String? = null

    @SerializedName("watchingCount")
    var watchingCount: String? = null

    /**
     * Reads must follow the write order vid, perm, watchingCount; a missing or extra read shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        vid = parcel.readString()
        perm = parcel.readString()
        watchingCount = parcel.readString()
    }

    /**
     * writeString accepts null, so a field that is null when written comes back null when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(perm)
        parcel.writeString(watchingCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LiveEntity(vid=$vid, perm=$perm, watchingCount=$watchingCount)"
    }

    /**
     * The companion is named CREATOR, so Java and the Parcelable machinery find it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<LiveEntity> {
        override fun createFromParcel(parcel: Parcel): LiveEntity {
            return LiveEntity(parcel)
        }

        override fun newArray(size: Int): Array<LiveEntity?> {
            return arrayOfNulls(size)
        }
    }
}
