/*
 * Carries four int values that Android can pass between components as a Parcel: writeToParcel
 * flattens them, and CREATOR rebuilds them through the protected constructor.
 */
package com.valvivio.video.bean.video2;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveAuth implements Parcelable {
    public int bindPhone;
    public int certification;
    public int imageVideo;
    public int qualification;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the constructor, or each value lands
        // in the wrong field.
        dest.writeInt(this.bindPhone);
        dest.writeInt(this.certification);
        dest.writeInt(this.imageVideo);
        dest.writeInt(this.qualification);
    }

    protected LiveAuth(Parcel in) {
        this.bindPhone = in.readInt();
        this.certification = in.readInt();
        this.imageVideo = in.readInt();
        this.qualification = in.readInt();
    }

    public static final Creator<LiveAuth> CREATOR = new Creator<LiveAuth>() {
        @Override
        public LiveAuth createFromParcel(Parcel source) {
            return new LiveAuth(source);
        }

        @Override
        public LiveAuth[] newArray(int size) {
            return new LiveAuth[size];
        }
    };

    /**
     * Left empty, so an instance built directly has all four values at 0.
     */
    public LiveAuth() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
