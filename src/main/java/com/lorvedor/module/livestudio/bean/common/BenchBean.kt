/*
 * Describes one bench round for Gson and Parcel transport: its id, its start and end times and its
 * seat list. The seat list is parcelled through GrabBenchEntity's own writer and creator, so those
 * two must stay in step.
 */
package com.lorvedor.module.livestudio.bean.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BenchBean(
    @SerializedName("benchId")var benchId: Int = 0,
    @SerializedName("endTime")var endTime:Long = 0L,
    @SerializedName("startTime") var startTime: Long = 0L,
    @SerializedName("benchNoList") var benchNoList: List<GrabBenchEntity> = listOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(benchId)
        parcel.writeLong(endTime)
        parcel.writeLong(startTime)
        // The count is written before the items so the reader knows how many GrabBenchEntity
        // records to read; for example, three seats write 3 and then three records.
        parcel.writeInt(benchNoList.size)
        benchNoList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BenchBean> {
        override fun createFromParcel(parcel: Parcel): BenchBean {
            return  BenchBean(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                MutableList(parcel.readInt()){  GrabBenchEntity.createFromParcel(parcel)})
        }

        override fun newArray(size: Int): Array<BenchBean?> {
            return arrayOfNulls(size)
        }
    }
}
