/*
 * Wraps the list of wish gifts offered for selection and parcels it as a count followed by each
 * gift's fields, handing every element to WishGift's own writer and CREATOR.
 */
package com.lorvedor.module.livestudio.bean.wish

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 可供选择的心愿礼物列表
 */
data class WishGiftOptionEntity(
    /**
     *  心愿礼物列表
     */
    @SerializedName("giftList") var giftList: List<WishGift> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many gifts follow. Two gifts become 2,
        // then id, name, pic and cost twice; an empty list writes only 0.
        dest.writeInt(giftList.size)
        for (wishGift in giftList) {
            wishGift.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishGiftOptionEntity> =
            object : Parcelable.Creator<WishGiftOptionEntity> {
                override fun createFromParcel(`in`: Parcel): WishGiftOptionEntity {
                    val size = `in`.readInt()
                    // Sized to the count read above; the loop then consumes exactly that many
                    // WishGift records.
                    val giftList: MutableList<WishGift> = ArrayList<WishGift>(size)
                    for (i in 0 until size) {
                        giftList.add(WishGift.CREATOR.createFromParcel(`in`))
                    }
                    return WishGiftOptionEntity(giftList)
                }

                override fun newArray(size: Int): Array<WishGiftOptionEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
