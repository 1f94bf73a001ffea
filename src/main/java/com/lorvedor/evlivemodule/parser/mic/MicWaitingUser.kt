/*
 * Holds one entry of a mic waiting list, filled by Gson from the JSON keys named in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the four fields in the same order, because a Parcel stores
 * values by position rather than by name.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicWaitingUser(
    @SerializedName("liveStealth")
    var liveStealth: Boolean = false,
    @SerializedName("logourl")
    var logourl: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null
) : Parcelable {

    override fun toString(): String {
        return "MicWaitingUser(liveStealth=$liveStealth, logourl=$logourl, name=$name, nickname=$nickname)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (liveStealth) 1 else 0)
        parcel.writeString(logourl)
        parcel.writeString(name)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MicWaitingUser> {
            override fun createFromParcel(parcel: Parcel): MicWaitingUser {
                return MicWaitingUser(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MicWaitingUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
