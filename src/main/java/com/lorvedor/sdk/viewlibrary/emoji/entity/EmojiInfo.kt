/*
 * Wraps an optional list of EmojiEntity for parcelling, writing each entry with EmojiEntity's own
 * writeToParcel and reading it back through EmojiEntity.CREATOR, so the entries sit inline in the
 * same Parcel.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import android.os.Parcel
import android.os.Parcelable

data class EmojiInfo(
    val emoji: ArrayList<EmojiEntity>? = null
) : Parcelable {
    // A leading 0 marks a null list; otherwise 1, the size and the entries follow
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size read here pre-sizes the list and bounds the loop; a size of 0 gives back an
            // empty, non-null list.
            val size = parcel.readInt()
            val list = ArrayList<EmojiEntity>(size)
            for (i in 0 until size) {
                list.add(EmojiEntity.CREATOR.createFromParcel(parcel))
            }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local so the smart cast to non-null holds inside the else branch.
        val emoji = emoji
        if (emoji == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emoji.size)
            for (entity in emoji) {
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiInfo> {
        override fun createFromParcel(parcel: Parcel): EmojiInfo {
            return EmojiInfo(parcel)
        }

        override fun newArray(size: Int): Array<EmojiInfo?> {
            return arrayOfNulls(size)
        }
    }


}
