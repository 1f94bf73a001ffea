/*
 * Describes a video file on the device: its id, duration, display name, file path and logo. It is
 * Serializable so it can be stored or passed as a whole.
 */
package com.valvivio.video.bean.solo;

import java.io.Serializable;

public class LocalVideoEntity implements Serializable {
    /**
     * Accessed through set_id and get_id; the other fields use accessors without the m prefix.
     */
    private int _id;
    private int duration;
    private String mDisplayName;
    private String mFilePath;
    private String mLogo;

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int get_id() {
        return _id;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }


    @Override
    public String toString() {
        // Joins duration, display name, path and logo with " , "; _id is not included.
        return duration + " , " + mDisplayName + " , " + mFilePath + " , " + mLogo;
    }

    public String getLogo() {
        return mLogo;
    }
}
