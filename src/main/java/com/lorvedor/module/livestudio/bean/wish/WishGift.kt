/*
 * Describes one gift a user can pick for a wish: its id, name, picture URL and cost. Gson reads it
 * from JSON, where picUrl comes from the "pic" key, and it parcels as int, string, string, int.
 */
package com.lorvedor.module.livestudio.bean.wish

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 心愿礼物
 */
data class WishGift(
    /**
     * 礼物id
     */
    @SerializedName("id") val id: Int,

    /**
     * 礼物名称
     */
    @SerializedName("name") val name: String,

    /**
     * 礼物图片
     */
    @SerializedName("pic") val picUrl: String,

    /**
     * 礼物价格
     */
    @SerializedName("cost") val cost: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(picUrl)
        dest.writeInt(cost)
    }

    companion object {
        /**
         * Makes CREATOR a static field so that both the Parcelable framework and
         * WishGiftOptionEntity can reach it directly.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WishGift> = object : Parcelable.Creator<WishGift> {
            override fun createFromParcel(`in`: Parcel): WishGift {
                val id = `in`.readInt()
                // Both name and picUrl must have been written non-null, or this assertion throws.
                val name = `in`.readString()!!
                val picUrl = `in`.readString()!!
                val cost = `in`.readInt()
                return WishGift(id, name, picUrl, cost)
            }

            override fun newArray(size: Int): Array<WishGift?> {
                return arrayOfNulls(size)
            }
        }
    }
}
