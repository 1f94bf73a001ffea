/*
 * Holds ranking figures for an anniversary entry, mapped from JSON by Gson and flattened into a
 * Parcel by hand. AnniversaryEntity writes and reads it inline, so its field order is part of that
 * parent's parcel layout too.
 */
package com.lorvedor.module.livestudio.bean.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Detail(
    @SerializedName("desc")
    val desc: String,  //排名描述
    @SerializedName("unit")
    val unit: String,
    @SerializedName("current_rank")
    val currentRank: Int,  // 当前排名
    @SerializedName("current_poll")
    val currentPoll: Int,  // 当前成绩
    @SerializedName("poll_to_first")
    val pollToFirst: Int,  // 距离第一需要成绩
    @SerializedName("poll_to_before")
    val pollToBefore: Int,  // 距离上一需要成绩
    @SerializedName("poll_to_after")
    val pollToAfter: Int  // 距离下一需要成绩
) : Parcelable {

    /**
     * Writes two strings and then five Ints; createFromParcel reads in the same order, so adding
     * or moving a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(unit)
        parcel.writeInt(currentRank)
        parcel.writeInt(currentPoll)
        parcel.writeInt(pollToFirst)
        parcel.writeInt(pollToBefore)
        parcel.writeInt(pollToAfter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        /**
         * Reads positionally: the first Int is currentRank and the last pollToAfter. A parcel
         * holding "d", "u", 3, 120, 40, 10, 5 becomes rank 3 with 120 points, 40 behind first, 10
         * behind the one above and 5 ahead of the one below.
         */
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of nulls of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }

}
