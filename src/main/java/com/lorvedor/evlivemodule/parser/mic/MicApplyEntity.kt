/*
 * Carries the optional waiting list of link-mic applicants from the "list" JSON key, and parcels
 * it as a presence flag, a count, then each user's own parcel data.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MicApplyEntity(
    @SerializedName("list")
    var waitList:ArrayList<MicWaitingUser>? = null
): Parcelable {

    companion object CREATOR : Parcelable.Creator<MicApplyEntity> {
        override fun createFromParcel(parcel: Parcel): MicApplyEntity {
            return MicApplyEntity(
                if(parcel.readInt() == 0) null else {
                    // The count written by writeToParcel sizes the list and bounds the loop; for
                    // two users the stream holds 1, 2, then both users' fields.
                    val size = parcel.readInt()
                    ArrayList<MicWaitingUser>(size).apply {
                        for (i in 0 until  size){
                            add(MicWaitingUser.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MicApplyEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "MicApplyEntity(waitList=$waitList)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 then 0, so the two stay distinct
        // after a round trip.
        if(waitList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(waitList!!.size)
            waitList!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }
}
