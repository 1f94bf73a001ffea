/*
 * Carries an anchor's acceptance of a solo request (solo id, user, content, type and follow flag)
 * and makes it Parcelable so it can be passed between Android components.
 */
package com.lorvedor.module.livestudio.bean.solo

import android.os.Parcel
import android.os.Parcelable

/**
 * {
    "solo_id": 1,
    "user": 10001,
    "content": "1:solo_10001_10001.m3u8",
    "type": 2,
    "is_followed": 1
}
 */
class AnchorAccept(
    var solo_id: String? = null,
    var user: String? = null,
    var content: String? = null,
    var type: String? = null,
    var is_followed: Int = 0
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(solo_id)
        parcel.writeString(user)
        parcel.writeString(content)
        parcel.writeString(type)
        parcel.writeInt(is_followed)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AnchorAccept> {
        override fun createFromParcel(parcel: Parcel): AnchorAccept {
            return AnchorAccept(parcel)
        }

        override fun newArray(size: Int): Array<AnchorAccept?> {
            return arrayOfNulls(size)
        }
    }
}
