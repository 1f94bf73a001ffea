/*
 * Holds one emoji record and moves it through an Android Parcel; CREATOR hands reading to the
 * Parcel constructor, which must read fields in the same order writeToParcel writes them.
 */
package com.lorvedor.sdk.viewlibrary.emoji.entity

import android.os.Parcel
import android.os.Parcelable

data class EmojiEntity(
    val emojiChar: String,
    val emoji: String,
    val description: String?,
    val aliases: ArrayList<String>?,
    val tags: ArrayList<String>?
) : Parcelable {
    /**
     * If emojiChar or emoji comes back null from the parcel, the non-null assertion throws;
     * description and both lists may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun toString(): String {
        return "EmojiEntity(emojiChar='$emojiChar', emoji='$emoji', description=$description, aliases=$aliases, tags=$tags)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emojiChar)
        parcel.writeString(emoji)
        parcel.writeString(description)
        parcel.writeStringList(aliases)
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmojiEntity> {
        override fun createFromParcel(parcel: Parcel): EmojiEntity {
            return EmojiEntity(parcel)
        }

        override fun newArray(size: Int): Array<EmojiEntity?> {
            return arrayOfNulls(size)
        }
    }
}
