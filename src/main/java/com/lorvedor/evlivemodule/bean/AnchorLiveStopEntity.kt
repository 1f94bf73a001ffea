/*
 * Carries the end-of-live statistics (watch, like and comment counts plus a pay flag). Gson fills
 * it from JSON, and it can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the same four values in the same order.
 */
package com.lorvedor.evlivemodule.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnchorLiveStopEntity(
    /**
     *观看数
     */
    @SerializedName("watchCount")
    var watchCount: Int = 0,
    /**
     *点赞数
     */
    @SerializedName("likeCount")
    var likeCount: Int = 0,
    /**
     *聊天数
     */
    @SerializedName("commentCount")
    var commentCount: Int = 0,
    /**
     * 是否有付费观看的直播
     */
    @SerializedName("allowSaveAsPay")
    var allowSaveAsPay: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnchorLiveStopEntity> =
            object : Parcelable.Creator<AnchorLiveStopEntity> {
                // Reads the values in the exact order writeToParcel wrote them; reordering either
                // side alone shifts every value into the wrong field.
                override fun createFromParcel(parcel: Parcel): AnchorLiveStopEntity {
                    return AnchorLiveStopEntity(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AnchorLiveStopEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(watchCount)
        writeInt(likeCount)
        writeInt(commentCount)
        // The flag travels as an int: true becomes 1 and false becomes 0, and createFromParcel
        // treats any non-zero value as true.
        writeInt(if (allowSaveAsPay) 1 else 0)
    }
}
