/*
 * Holds the reply to a user asking a host to chat: the channel id to join, an expire time, a
 * heartbeat value and a join-channel expiry. It is parceled by writing and reading these four
 * fields in one fixed order.
 */
package com.lorvedor.module.livestudio.bean.solo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户请求主播与自己聊聊 获得的回调实体类
 */

public class UserCallEntity2 implements Parcelable {
    private String channelId;//用户加入的频道ID
    /**
     * This is an int, while joinChannelExpire is a long. Each is parceled with its matching int or
     * long call.
     */
    private int expireTime;
    private int heartBtInt;
    private long joinChannelExpire;

    /**
     * This protected constructor is the only one, so code outside this package and its subclasses
     * gets instances from CREATOR. It reads in writeToParcel's order.
     */
    protected UserCallEntity2(Parcel in) {
        channelId = in.readString();
        expireTime = in.readInt();
        heartBtInt = in.readInt();
        joinChannelExpire = in.readLong();
    }

    public static final Creator<UserCallEntity2> CREATOR = new Creator<UserCallEntity2>() {
        @Override
        public UserCallEntity2 createFromParcel(Parcel in) {
            return new UserCallEntity2(in);
        }

        @Override
        public UserCallEntity2[] newArray(int size) {
            return new UserCallEntity2[size];
        }
    };

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setHeartBtInt(int heartBtInt) {
        this.heartBtInt = heartBtInt;
    }

    public int getHeartBtInt() {
        return heartBtInt;
    }

    public void setJoinChannelExpire(long joinChannelExpire) {
        this.joinChannelExpire = joinChannelExpire;
    }

    public long getJoinChannelExpire() {
        return joinChannelExpire;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(expireTime);
        dest.writeInt(heartBtInt);
        dest.writeLong(joinChannelExpire);
    }
}
