/*
 * Describes a wish-boost roll call: the anchor's and the user's names, levels and logo, plus the
 * cost. Gson maps it from JSON using the SerializedName keys, and it is Parcelable. writeToParcel
 * and CREATOR must handle the nine fields in the same order, with four strings and five ints
 * interleaved. Because it is a data class, equals and hashCode cover all nine fields.
 */
package com.lorvedor.module.livestudio.bean.wish

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 美女点名道家心愿
 * gender	string	主播性别
 * cost	int	点名花费的费用
 * level	int	用户等级
 * vipLevel	int	用户vip等级
 * nickname	string	用户昵称
 * anchorLevel	int	主播等级
 * logoUrl	string	主播logo
 * nobleLevel	int	主播贵族等级
 * name	string	主播昵称
 */
data class WishBoostBean(
    /**
     * 主播昵称
     */
    @SerializedName("name") val name: String,

    /**
     * 点名费用
     */
    @SerializedName("cost") val cost: Int,

    /**
     * 用户昵称
     */
    @SerializedName("nickname") val nickname: String,

    /**
     * 主播logo
     */
    @SerializedName("logoUrl") val logoUrl: String,

    /**
     * 主播性别
     */
    @SerializedName("gender") val gender: String,

    /**
     * 用户等级
     */
    @SerializedName("level") val level: Int,

    /**
     * VIP等级
     */
    @SerializedName("vipLevel") val vipLevel: Int,

    /**
     * 主播等级
     */
    @SerializedName("anchorLevel") val anchorLevel: Int,

    /**
     * 主播贵族等级
     */
    @SerializedName("nobleLevel") val nobleLevel: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is name, cost, nickname, logoUrl, gender, then the four levels;
     * createFromParcel reads them back in this exact sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(cost)
        dest.writeString(nickname)
        dest.writeString(logoUrl)
        dest.writeString(gender)
        dest.writeInt(level)
        dest.writeInt(vipLevel)
        dest.writeInt(anchorLevel)
        dest.writeInt(nobleLevel)
    }

    companion object {
        /**
         * Makes CREATOR a real static field, which Android requires when it unparcels the object;
         * a Companion getter alone would not be found.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WishBoostBean> = object : Parcelable.Creator<WishBoostBean> {
            override fun createFromParcel(`in`: Parcel): WishBoostBean {
                // The !! assumes the string was written non-null; if name, nickname, logoUrl or
                // gender was null when written, reading it back throws.
                val name = `in`.readString()!!
                val cost = `in`.readInt()
                val nickname = `in`.readString()!!
                val logoUrl = `in`.readString()!!
                val gender = `in`.readString()!!
                val level = `in`.readInt()
                val vipLevel = `in`.readInt()
                val anchorLevel = `in`.readInt()
                val nobleLevel = `in`.readInt()
                return WishBoostBean(
                    name, cost, nickname, logoUrl, gender,
                    level, vipLevel, anchorLevel, nobleLevel
                )
            }

            override fun newArray(size: Int): Array<WishBoostBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
