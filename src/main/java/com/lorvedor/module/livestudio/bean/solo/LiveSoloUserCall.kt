/*
 * Holds a user's solo call request, with content, an expiry value and the user's logo, and makes
 * it Parcelable so it can be carried in Intents or Bundles.
 */
package com.lorvedor.module.livestudio.bean.solo

import android.os.Parcel
import android.os.Parcelable

/**
 *  {
	"user": 10001,
	"content": "4:rtmp_studio_solo_example",
	"expire_time": 10,
	"user_logo": "http://img.example/1/0/logo.png"
}
 */

class LiveSoloUserCall(
        var user: String? = null,
        var content: String? = null,
        var expire_time: Int = 0,
        var user_logo: String? = null
):Parcelable{
    /**
     * Mirrors writeToParcel, which writes two strings, then expire_time as an int, then another
     * string; the two orders must stay in step.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user)
        parcel.writeString(content)
        parcel.writeInt(expire_time)
        parcel.writeString(user_logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the outer class the static field that the Parcelable
     * framework needs.
     */
    companion object CREATOR : Parcelable.Creator<LiveSoloUserCall> {
        override fun createFromParcel(parcel: Parcel): LiveSoloUserCall {
            return LiveSoloUserCall(parcel)
        }

        override fun newArray(size: Int): Array<LiveSoloUserCall?> {
            return arrayOfNulls(size)
        }
    }
}
