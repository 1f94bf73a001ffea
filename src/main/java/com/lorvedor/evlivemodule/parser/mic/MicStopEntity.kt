/*
 * Holds a link-mic stop result with an id, a stop flag and a numeric stop type, parcelled as a
 * string, an int for the boolean, then a float.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicStopEntity(
    @SerializedName("mid")
    var micId:String? = null,
    @SerializedName("isStop")
    var isStop:Boolean = false,
    /**
     * 结束类型0=异常，1=连麦者结束连麦，2=主播结束连麦
     */
    @SerializedName("stopType")
    private var stopType:Float = 0f
):Parcelable {

    /**
     * Maps the raw float by exact equality: 1f gives STOP_BY_ASSIST, 2f gives STOP_BY_ANCHOR, and
     * any other value, such as 0f, 1.5f or NaN, falls to STOP_BY_EXCEPTION.
     */
    fun getStopType():LinkMicStopType{
        return when(stopType){
            1f -> LinkMicStopType.STOP_BY_ASSIST
            2f -> LinkMicStopType.STOP_BY_ANCHOR
            else -> LinkMicStopType.STOP_BY_EXCEPTION
        }
    }
    companion object CREATOR : Parcelable.Creator<MicStopEntity> {
        override fun createFromParcel(parcel: Parcel): MicStopEntity {
            return MicStopEntity(
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MicStopEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MicStopEntity(micId=$micId, isStop=$isStop, stopType=$stopType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(micId)
        // The boolean is stored as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if(isStop)1 else 0)
        parcel.writeFloat(stopType)
    }
}
