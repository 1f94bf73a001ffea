/*
 * Gson fills the seven constructor properties from the same-named JSON keys, and Parcelable lets
 * the object pass between Android components. A Parcel stores values by position with no keys, so
 * writeToParcel and createFromParcel must handle the fields in one fixed order.
 */
package com.lorvedor.evlivemodule.net.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PrepareLiveEntity(
    @field:SerializedName("vid") val vid: String? = null,
    @field:SerializedName("pushUrl") val pushUrl: String? = null,
    @field:SerializedName("getLiveUrl") val getLiveUrl: String? = null,
    @field:SerializedName("shareUrl") val shareUrl: String? = null,
    @field:SerializedName("beautySettingExist") val beautySettingExist: Boolean = false,
    @field:SerializedName("showPermissions") val showPermissions: ArrayList<String>? = null,
    @field:SerializedName("titles") val titles: ArrayList<String>? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vid)
        dest.writeString(pushUrl)
        dest.writeString(getLiveUrl)
        dest.writeString(shareUrl)
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        dest.writeInt(if (beautySettingExist) 1 else 0)
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // an absent list stays null rather than becoming empty.
        dest.writeStringList(showPermissions)
        dest.writeStringList(titles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrepareLiveEntity?> = object : Parcelable.Creator<PrepareLiveEntity?> {
            override fun createFromParcel(source: Parcel): PrepareLiveEntity = PrepareLiveEntity(
                vid = source.readString(),
                pushUrl = source.readString(),
                getLiveUrl = source.readString(),
                shareUrl = source.readString(),
                beautySettingExist = source.readInt() != 0,
                showPermissions = source.createStringArrayList(),
                titles = source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<PrepareLiveEntity?> = arrayOfNulls(size)
        }
    }
}
