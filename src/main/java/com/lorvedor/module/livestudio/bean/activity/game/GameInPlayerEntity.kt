/*
 * Maps a game entry (name, icon, two hide flags and a game URL) from JSON through Gson and also
 * sends it through an Android Parcel. writeToParcel and createFromParcel must keep the same field
 * order: two strings, two nullable ints, then one string.
 */
package com.lorvedor.module.livestudio.bean.activity.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GameInPlayerEntity(
	@SerializedName("name")
	val name: String? = null,

	@SerializedName("iconUrl")
	val iconUrl: String? = null,

	@SerializedName("is_hide")
	val isHide: Int? = 0,

	@SerializedName("android_hide")
	val androidHide: Int? = 0,

	@SerializedName("gameUrl")
	val gameUrl: String? = null,

	): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(name)
			writeString(iconUrl)
			// Each nullable Int is written as a presence marker (0 for absent, 1 for present),
			// followed by the value only when it is present, so null survives the round trip. For
			// example, isHide=null writes just 0, and isHide=5 writes 1 then 5.
			if (isHide == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(isHide)
			}

			if (androidHide == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(androidHide)
			}
			writeString(gameUrl)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR: Parcelable.Creator<GameInPlayerEntity> {
		override fun createFromParcel(parcel: Parcel): GameInPlayerEntity {
			return GameInPlayerEntity(
				parcel.readString(),
				parcel.readString(),
				parcel.readInt().let {
					// A 0 marker means no value follows, so the next int is left for the following
					// field.
					if (it == 0) {
						null
					} else {
						parcel.readInt()
					}
				},

				parcel.readInt().let {
					if (it == 0) {
						null
					} else {
						parcel.readInt()
					}
				},
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<GameInPlayerEntity?> {
			return arrayOfNulls(size)
		}
	}
}
