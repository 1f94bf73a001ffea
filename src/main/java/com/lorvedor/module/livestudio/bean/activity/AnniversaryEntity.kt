/*
 * Carries an anniversary entry's display data, with Gson names for JSON and hand-written
 * Parcelable code so it can be passed between Android components. The nested Detail is optional
 * and is written inline through its own CREATOR rather than as a separate Parcelable.
 */
package com.lorvedor.module.livestudio.bean.activity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnniversaryEntity(
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("entrance_pic")
    val entrancePic: String,
    @SerializedName("spread_pic")
    val spreadPic: String,
    @SerializedName("detail")
    val detail: Detail?
) : Parcelable {

    /**
     * Write order must match createFromParcel exactly: show as an Int, the three strings, then the
     * detail flag and body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(entrancePic)
        parcel.writeString(spreadPic)
        // A 0 or 1 flag marks whether detail follows; the reader checks it before calling
        // Detail.CREATOR, so dropping the flag would shift every later read.
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnniversaryEntity> {
        /**
         * readString()!! throws if a string slot holds null, so any parcel read here must have
         * been written by writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): AnniversaryEntity {
            return AnniversaryEntity(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Detail.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of nulls of the given size; the framework fills it.
         */
        override fun newArray(size: Int): Array<AnniversaryEntity?> {
            return arrayOfNulls(size)
        }
    }

}
