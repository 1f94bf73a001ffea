/*
 * Holds a bench number and a status, both defaulting to -1, and parcels them as two ints.
 */
package com.lorvedor.module.livestudio.bean.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WatcherGrabBench(@SerializedName("benchNo") var benchNo: Int = -1, @SerializedName("status") var status: Int = -1):
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the two ints in this same order, benchNo then status. Swapping
        // the order on either side would silently swap the two values.
        parcel.let {
            it.writeInt(benchNo)
            it.writeInt(status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatcherGrabBench> {
        override fun createFromParcel(parcel: Parcel): WatcherGrabBench {
            return  WatcherGrabBench(
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<WatcherGrabBench?> {
            return arrayOfNulls(size)
        }
    }
}
