/*
 * Parcelable value for one stamped point, holding its coordinates, picture, gift id, cost and
 * stroke id.
 */
package com.brivatix.resources.view.graffiti

import android.os.Parcel
import android.os.Parcelable

data class GraffitiPosition(val x: Int, val y: Int, var pic: String, var giftId: Int, var cost: Int, var drawId: Int): Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them, so changing one order without the
     * other mixes up the ints.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString() ?: "",
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(x)
            writeInt(y)
            writeString(pic)
            writeInt(giftId)
            writeInt(cost)
            writeInt(drawId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            override fun createFromParcel(source: Parcel): GraffitiPosition = GraffitiPosition(source)
            override fun newArray(size: Int): Array<GraffitiPosition?> = arrayOfNulls(size)
        }
    }
}
