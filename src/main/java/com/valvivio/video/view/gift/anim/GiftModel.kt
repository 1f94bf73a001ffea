/*
 * Holds one gift event (the gift, its count and price, the sender, combo values, a start flag and
 * a send time) and lets it travel in a Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because a Parcel is read back by position.
 */
package com.valvivio.video.view.gift.anim

import android.os.Parcel
import android.os.Parcelable

data class GiftModel(val giftName: String, var giftCount: Int, val giftId: String,
                     val giftPrice: Int, val giftUrl: String, val senderUserName: String,
                     val senderUserId: String, val hitCombo: Int, val senderUserPic: String,
                     val jumpCombo: Int, var isCurrentStart: Boolean, var sendGiftTime: Long) : Parcelable {
    /**
     * Writes all twelve fields in constructor order, so any field added or moved here must also be
     * matched in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftName)
        parcel.writeInt(giftCount)
        parcel.writeString(giftId)
        parcel.writeInt(giftPrice)
        parcel.writeString(giftUrl)
        parcel.writeString(senderUserName)
        parcel.writeString(senderUserId)
        parcel.writeInt(hitCombo)
        parcel.writeString(senderUserPic)
        parcel.writeInt(jumpCombo)
        // The flag is written as 1 or 0, and createFromParcel reads any nonzero value back as
        // true.
        parcel.writeInt(if (isCurrentStart) 1 else 0)
        parcel.writeLong(sendGiftTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftModel> {
        override fun createFromParcel(parcel: Parcel): GiftModel {
            return GiftModel(parcel.readString(), parcel.readInt(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readLong())
        }

        override fun newArray(size: Int): Array<GiftModel?> {
            return arrayOfNulls(size)
        }
    }

}
