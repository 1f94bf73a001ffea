/*
 * Followed-user model that Gson fills from JSON and that moves between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, and the nested LiveEntity is carried as a Parcelable too.
 */
package com.brivatix.network.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FollowUserEntity() : Parcelable {
    /**
     * The JSON key "logoUrl" fills avatar.
     */
    @SerializedName("logoUrl")
    var avatar: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("live")
    var live: LiveEntity? = null

    /**
     * The reads must match the write order in writeToParcel: name, nickname, avatar, live. The
     * declaration order does not matter. Swapping two of the string reads would silently exchange
     * their values.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        nickname = parcel.readString()
        avatar = parcel.readString()
        live = parcel.readParcelable(LiveEntity.CREATOR.javaClass.classLoader)
    }

    /**
     * Only checks that a live object exists; a LiveEntity whose fields are all null still counts
     * as living.
     */
    val isLiving: Boolean
        get() = live != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        // The LiveEntity is written with its own class tag, so the reader needs a class loader
        // that can find LiveEntity.
        parcel.writeParcelable(live, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "FollowUserEntity(name=$name, nickname=$nickname, avatar=$avatar, live=$live)"
    }

    companion object CREATOR : Parcelable.Creator<FollowUserEntity> {
        override fun createFromParcel(parcel: Parcel): FollowUserEntity {
            return FollowUserEntity(parcel)
        }

        override fun newArray(size: Int): Array<FollowUserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
