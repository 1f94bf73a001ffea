/*
 * Describes one seat on a bench: its number, whether it is taken, and the occupant's name,
 * nickname and logo URL. The fields are parcelled one by one in the order they are declared, and
 * the creator reads them back in that same order.
 */
package com.lorvedor.module.livestudio.bean.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GrabBenchEntity(
    @SerializedName("no") var no: Int = 0, @SerializedName("hasUser") var hasUser: Boolean = false,
    @SerializedName("name")  var name: String = "",
    @SerializedName("nickname")  var nickname: String = "",
    @SerializedName("logoUrl")  var logoUrl: String = "") : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(no)
        // hasUser is stored as the int 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (hasUser) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrabBenchEntity> {
        override fun createFromParcel(parcel: Parcel): GrabBenchEntity {
            return GrabBenchEntity(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GrabBenchEntity?> {
            return arrayOfNulls(size)
        }
    }
}
