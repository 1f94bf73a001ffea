package com.valvivio.video.live.solo.agora;

import android.view.View;

/** One user in the 1-to-1 video grid: uid, the view showing the video, stream status and volume. */
public class VideoStatusData {

    public long mUid;
    public View mView;
    public int mStatus;
    public int mVolume;

    public VideoStatusData(long uid, View view, int status, int volume) {
        mUid = uid;
        mView = view;
        mStatus = status;
        mVolume = volume;
    }
}
