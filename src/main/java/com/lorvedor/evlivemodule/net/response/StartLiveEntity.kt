/*
 * Gson fills this model from the six same-named JSON keys, and it is passed between Android
 * components as a Parcelable. All six values are nullable strings, written with writeString and
 * read back with readString in the same order, so a null value stays null across the round trip.
 */
package com.lorvedor.evlivemodule.net.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StartLiveEntity(
    @SerializedName("vid") val vid: String? = null,
    @SerializedName("shareUrl") val shareUrl: String? = null,
    @SerializedName("liveUrl") val liveUrl: String? = null,
    @SerializedName("hcsIp") val hcsIp: String? = null,
    @SerializedName("hcsPort") val hcsPort: String? = null,
    @SerializedName("hcsInner") val hcsInner: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vid)
        dest.writeString(shareUrl)
        dest.writeString(liveUrl)
        dest.writeString(hcsIp)
        dest.writeString(hcsPort)
        dest.writeString(hcsInner)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartLiveEntity?> = object : Parcelable.Creator<StartLiveEntity?> {
            // The arguments must be read in exactly the order writeToParcel wrote them. Swapping
            // two lines would silently put, for example, the hcsIp value into liveUrl.
            override fun createFromParcel(source: Parcel): StartLiveEntity = StartLiveEntity(
                vid = source.readString(),
                shareUrl = source.readString(),
                liveUrl = source.readString(),
                hcsIp = source.readString(),
                hcsPort = source.readString(),
                hcsInner = source.readString(),
            )

            override fun newArray(size: Int): Array<StartLiveEntity?> = arrayOfNulls(size)
        }
    }
}
