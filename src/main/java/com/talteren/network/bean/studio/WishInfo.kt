/*
 * Holds wish-gift progress for a room, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The parcel constructor reads values in exactly the order
 * writeToParcel writes them. Adding or moving a field means changing both in step, since a
 * mismatch shifts every later read.
 */
package com.talteren.network.bean.studio

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class WishInfo() : Parcelable {
    @SerializedName("wishId")
    var wishId: Int = 0 // 心愿id
    @SerializedName("expireAt")
    var expireAt: Long = 0 // 过期时间
    @SerializedName("giftName")
    var giftName: String? = null // 心愿礼物name
    @SerializedName("giftPic")
    var giftPic: String? = null     // 心愿礼物图片
    @SerializedName("giftPrice")
    var giftPrice: String? = null   // 心愿礼物价格
    @SerializedName("totalNum")
    var totalNum: Long = 0     // 心愿礼物总需求数量
    @SerializedName("currentNum")
    var currentNum: Long = 0   // 心愿礼物当前数量

    @SerializedName("boostPeople")
    var boostPeople: Int = 0 // 助威人数
    @SerializedName("boostPeopleList")
    var boostPeopleList: List<String>? = null

    @SerializedName("active")
    var active: Boolean = false // 心愿是否已完成，false 未完成

    constructor(parcel: Parcel) : this() {
        wishId = parcel.readInt()
        expireAt = parcel.readLong()
        giftName = parcel.readString()
        giftPic = parcel.readString()
        giftPrice = parcel.readString()
        totalNum = parcel.readLong()
        currentNum = parcel.readLong()
        boostPeople = parcel.readInt()
        // A list written as null comes back null, because writeStringList marks it with -1.
        boostPeopleList = parcel.createStringArrayList()
        // The boolean travels as a byte: true is written as 1 and read back as true because 1 !=
        // 0.
        active = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wishId)
        parcel.writeLong(expireAt)
        parcel.writeString(giftName)
        parcel.writeString(giftPic)
        parcel.writeString(giftPrice)
        parcel.writeLong(totalNum)
        parcel.writeLong(currentNum)
        parcel.writeInt(boostPeople)
        parcel.writeStringList(boostPeopleList)
        parcel.writeByte((if (active) 1 else 0).toByte())
    }

    /**
     * Named CREATOR so Android finds it as the static field when unparceling; newArray returns a
     * null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<WishInfo> {
        override fun createFromParcel(parcel: Parcel): WishInfo {
            return WishInfo(parcel)
        }

        override fun newArray(size: Int): Array<WishInfo?> {
            return arrayOfNulls(size)
        }
    }
}
