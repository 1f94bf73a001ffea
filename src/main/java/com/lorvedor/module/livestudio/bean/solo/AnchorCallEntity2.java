/*
 * Holds the reply to a host calling a user into a private channel: channel id, heartbeat value,
 * mlId, token and uid. It round-trips through a Parcel by writing and reading these five fields in
 * one fixed order.
 */
package com.lorvedor.module.livestudio.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播调用用户到自己的私密频道的返回数据实体
 */

public class AnchorCallEntity2 implements Parcelable {
    private String channelId;
    private int heartBtInt;
    private int mlId;
    private String token;
    private int uid;

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses gets instances through CREATOR. It reads strings and ints in the order
     * writeToParcel writes them.
     */
    protected AnchorCallEntity2(Parcel in) {
        channelId = in.readString();
        heartBtInt = in.readInt();
        mlId = in.readInt();
        token = in.readString();
        uid = in.readInt();
    }

    public static final Creator<AnchorCallEntity2> CREATOR = new Creator<AnchorCallEntity2>() {
        @Override
        public AnchorCallEntity2 createFromParcel(Parcel in) {
            return new AnchorCallEntity2(in);
        }

        @Override
        public AnchorCallEntity2[] newArray(int size) {
            return new AnchorCallEntity2[size];
        }
    };

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setMlId(int mlId) {
        this.mlId = mlId;
    }

    public int getMlId() {
        return mlId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(heartBtInt);
        dest.writeInt(mlId);
        dest.writeString(token);
        dest.writeInt(uid);
    }
}
