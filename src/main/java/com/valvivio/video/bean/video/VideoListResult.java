/*
 * Wraps one VideoLiveArrayEntity as retinfo, created up front so getRetinfo is non-null unless set
 * to null.
 */
package com.valvivio.video.bean.video;

import com.valvivio.video.chat_new.base.BaseEntity;

public class VideoListResult extends BaseEntity {
    private VideoLiveArrayEntity retinfo=new VideoLiveArrayEntity();

    public void setRetinfo(VideoLiveArrayEntity retinfo) {
        this.retinfo = retinfo;
    }

    public VideoLiveArrayEntity getRetinfo() {
        return retinfo;
    }
}
