/*
 * Holds one drawn graffiti point: its position, the picture and gift drawn there, its cost and the
 * drawId it shares with the other points of its group. It can be written to a Parcel and rebuilt
 * from one.
 */
package com.valvivio.video.mvp.view.graffiti

import android.os.Parcel
import android.os.Parcelable

data class GraffitiPosition(val x: Int, val y: Int, var pic: String, var giftId: Int,var cost: Int,var drawId: Int) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; if one order changes without
     * the other, every later field is shifted. A null pic string becomes empty.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString()?:"",
            source.readInt(),
            source.readInt(),source.readInt())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(x)
        writeInt(y)
        writeString(pic)
        writeInt(giftId)
        writeInt(cost)
        writeInt(drawId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            override fun createFromParcel(source: Parcel): GraffitiPosition = GraffitiPosition(source)
            override fun newArray(size: Int): Array<GraffitiPosition?> = arrayOfNulls(size)
        }
    }
}
