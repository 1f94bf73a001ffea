/*
 * Pairs a status code (default -1) with an optional BenchBean and parcels both, placing
 * BenchBean's own parcel layout inside its own.
 */
package com.lorvedor.module.livestudio.bean.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BenchPermission(
    @SerializedName("status") var status: Int = -1,
    @SerializedName("bench") var bench: BenchBean?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        // A 0/1 marker records whether a bench follows, so a null bench writes only the status and
        // 0. The writer and the reader must agree on this marker.
        if (bench == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bench!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BenchPermission> {
        override fun createFromParcel(parcel: Parcel): BenchPermission {
            return BenchPermission(
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                     null
                } else {
                    BenchBean.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<BenchPermission?> {
            return arrayOfNulls(size)
        }
    }
}
