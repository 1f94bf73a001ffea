/*
 * Holds the link-mic command payload, where each of five JSON keys maps to its own optional nested
 * entity, and passes it between Android components as a Parcelable. For each nested entity in
 * declaration order, writeToParcel emits an int flag, 0 for null or 1 followed by that entity's
 * own fields, and createFromParcel reads them back in the same order. Adding, removing or
 * reordering a property needs the same change in both methods, or later fields are read from the
 * wrong offsets.
 */
package com.lorvedor.evlivemodule.parser.mic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class LinkMicCommandEntity(
    @SerializedName("mic_apply") var micApplyEntity: MicApplyEntity? = null,
    @SerializedName("mic_assist_confirm") var micAssistConfirmEntity: MicAssistConfirmEntity? = null,
    @SerializedName("mic_start") var micStartEntity: MicStartEntity? = null,
    @SerializedName("mic_channel") var micChannelEntity: MicChannelEntity? = null,
    @SerializedName("stop_mic_result") var micStopEntity: MicStopEntity? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LinkMicCommandEntity> {
        override fun createFromParcel(parcel: Parcel): LinkMicCommandEntity {
            // Each argument reads its flag first; a nonzero flag means the nested entity's fields
            // follow directly, because nested entities are written inline without a class name.
            return LinkMicCommandEntity(
                if(parcel.readInt() == 0)null else  MicApplyEntity.createFromParcel(parcel),
                if(parcel.readInt() == 0)null else  MicAssistConfirmEntity.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else MicStartEntity.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else MicChannelEntity.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else MicStopEntity.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<LinkMicCommandEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "LinkMicCommandEntity(micApplyEntity=$micApplyEntity, micAssistConfirmEntity=$micAssistConfirmEntity, micStartEntity=$micStartEntity, micChannelEntity=$micChannelEntity, micStopEntity=$micStopEntity)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The presence flag is needed because the nested entity is written inline: without it, a
        // null could not be told apart from the first field of a present entity.
        if(micApplyEntity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            micApplyEntity!!.writeToParcel(parcel, flags)
        }
        if(micAssistConfirmEntity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            micAssistConfirmEntity!!.writeToParcel(parcel, flags)
        }
        if(micStartEntity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            micStartEntity!!.writeToParcel(parcel, flags)
        }
        if(micChannelEntity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            micChannelEntity!!.writeToParcel(parcel, flags)
        }
        if(micStopEntity == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            micStopEntity!!.writeToParcel(parcel, flags)
        }
    }
}
