/*
 * Record of name, token and logoUrl that Android can pass through a Parcel.
 */
package com.valvivio.video.bean

import android.os.Parcel
import android.os.Parcelable

data class IDAccount(var name: String, var token: String, var logoUrl: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(token)
        dest.writeString(logoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IDAccount> = object : Parcelable.Creator<IDAccount> {
            override fun createFromParcel(`in`: Parcel): IDAccount {
                // Reads the three strings in the order writeToParcel writes them, and !! throws if
                // any comes back null.
                return IDAccount(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<IDAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
