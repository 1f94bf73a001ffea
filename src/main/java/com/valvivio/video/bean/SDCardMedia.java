/*
 * Describes one media file by its type, path, numeric duration and a duration string, and lets it
 * be written to and rebuilt from an Android Parcel.
 */
package com.valvivio.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SDCardMedia implements Parcelable {

    //媒体的类型
    public int mediaType;
    //媒体的路径
    public String mediaPath;
    //媒体的时长
    public long mediaDuration;
    public String videoDuration;

    public SDCardMedia() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order int, String, long, String; the Parcel constructor must read in the
        // same order, or fields receive each other's data.
        dest.writeInt(this.mediaType);
        dest.writeString(this.mediaPath);
        dest.writeLong(this.mediaDuration);
        dest.writeString(this.videoDuration);
    }

    /**
     * Mirrors writeToParcel's order exactly; a new field must be added at the same position in
     * both methods.
     */
    protected SDCardMedia(Parcel in) {
        this.mediaType = in.readInt();
        this.mediaPath = in.readString();
        this.mediaDuration = in.readLong();
        this.videoDuration = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * the requested size.
     */
    public static final Parcelable.Creator<SDCardMedia> CREATOR = new Parcelable.Creator<SDCardMedia>() {
        @Override
        public SDCardMedia createFromParcel(Parcel source) {
            return new SDCardMedia(source);
        }

        @Override
        public SDCardMedia[] newArray(int size) {
            return new SDCardMedia[size];
        }
    };
}
