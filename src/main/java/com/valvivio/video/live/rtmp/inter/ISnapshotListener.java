/*
 * Receives the bitmap produced by a pusher's snapshot call.
 */
package com.valvivio.video.live.rtmp.inter;

import android.graphics.Bitmap;

/**
 * 截图回调
 */
public interface ISnapshotListener {
    void snapshotBack(Bitmap bitmap);
}
