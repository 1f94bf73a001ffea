/*
 * Holds the session id, channel id, token and heartbeat interval for an anchor's call. It is
 * Parcelable so it can travel between Android components, with the write and read methods kept in
 * matching order.
 */
package com.valvivio.video.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorCallEntity implements Parcelable {
    private String solo_id;
    private String channel_id;
    private String token;
    /**
     * No time unit is set here; the value is stored and parcelled as given.
     */
    private int heartbt_int;//心跳间隔

    public void setHeartbt_int(int heartbt_int) {
        this.heartbt_int = heartbt_int;
    }

    public int getHeartbt_int() {
        return heartbt_int;
    }

    public void setSolo_id(String solo_id) {
        this.solo_id = solo_id;
    }

    public String getSolo_id() {
        return solo_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings, then one int; the Parcel constructor must read them back in this
        // order.
        dest.writeString(this.solo_id);
        dest.writeString(this.channel_id);
        dest.writeString(this.token);
        dest.writeInt(this.heartbt_int);
    }

    public AnchorCallEntity() {
    }

    /**
     * Mirrors writeToParcel: solo_id, channel_id, token, then heartbt_int.
     */
    protected AnchorCallEntity(Parcel in) {
        this.solo_id = in.readString();
        this.channel_id = in.readString();
        this.token = in.readString();
        this.heartbt_int = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AnchorCallEntity> CREATOR = new Parcelable.Creator<AnchorCallEntity>() {
        @Override
        public AnchorCallEntity createFromParcel(Parcel source) {
            return new AnchorCallEntity(source);
        }

        @Override
        public AnchorCallEntity[] newArray(int size) {
            return new AnchorCallEntity[size];
        }
    };
}
