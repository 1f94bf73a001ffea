/*
 * Holds a link-mic confirmation request with an id, a name and a pending timeout, read from the
 * JSON keys "mid", "name" and "confirmTimeOut" and parcelled as two strings then a long.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicAssistConfirmEntity(
    @SerializedName("mid")
    var micId:String? = null,
    @SerializedName("name")
    var confirmName:String? = null,
    /**
     * 待确认时间
     */
    @SerializedName("confirmTimeOut")
    var confirmTimeOut:Long = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MicAssistConfirmEntity> {
        override fun createFromParcel(parcel: Parcel): MicAssistConfirmEntity {
            return MicAssistConfirmEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MicAssistConfirmEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MicAssistConfirmEntity(micId=$micId, confirmName=$confirmName, confirmTimeOut=$confirmTimeOut)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel; writeString accepts null and readString returns it,
     * so a null id or name survives parcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(micId)
        parcel.writeString(confirmName)
        parcel.writeLong(confirmTimeOut)
    }
}
