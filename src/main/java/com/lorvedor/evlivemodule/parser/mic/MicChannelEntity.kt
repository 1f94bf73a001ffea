/*
 * Holds link-mic channel details (token, id, channel, name, start timeout and third-party type)
 * and parcels them as four strings, a long, then a string. token, channel and startTimeOut have no
 * @SerializedName, so their JSON keys are the property names themselves.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicChannelEntity(
    var token:String? = null,
    @SerializedName("mid")
    var micId:String? = null,
    var channel:String? = null,
    @SerializedName("name")
    var assistName:String? = null,
    var startTimeOut:Long = 0,
    @SerializedName("thirdPartType")
    var thirdPartType:String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MicChannelEntity> {
        override fun createFromParcel(parcel: Parcel): MicChannelEntity {
            return MicChannelEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MicChannelEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MicChannelEntity(token=$token, micId=$micId, channel=$channel, assistName=$assistName, startTimeOut=$startTimeOut, thirdPartType=$thirdPartType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order identical to createFromParcel: swapping two strings still reads without
     * error but silently puts values in the wrong fields, while moving the long shifts every later
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(micId)
        parcel.writeString(channel)
        parcel.writeString(assistName)
        parcel.writeLong(startTimeOut)
        parcel.writeString(thirdPartType)
    }
}
