/*
 * Holds the link-mic start reply, an id plus integer result and heartbeatTime fields, and parcels
 * them as a string followed by two ints.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicStartEntity(
    @SerializedName("mid")
    var micId:String? = null,
    @SerializedName("result")
    var result:Int = 0,
    @SerializedName("heartbeatTime")
    var heartbeatTime:Int = 0
) :Parcelable {

    companion object CREATOR : Parcelable.Creator<MicStartEntity> {
        override fun createFromParcel(parcel: Parcel): MicStartEntity {
            return MicStartEntity(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MicStartEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MicStartEntity(micId=$micId, result=$result, heartbeatTime=$heartbeatTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * result and heartbeatTime are both ints, so swapping them here or in createFromParcel raises
     * no error yet exchanges their values; the order must stay string, int, int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(micId)
        parcel.writeInt(result)
        parcel.writeInt(heartbeatTime)
    }
}
