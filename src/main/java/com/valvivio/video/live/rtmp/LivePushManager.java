/*
 * Holds one process-wide push strategy chosen by a string key and hands it out to callers. Until a
 * recognised key is set, the KSY singleton is used as the fallback.
 */
package com.valvivio.video.live.rtmp;

import android.text.TextUtils;

import com.valvivio.video.live.rtmp.inter.IPushStrategy;
import com.valvivio.video.live.rtmp.ksy.KSYPushManager;
import com.valvivio.video.live.rtmp.tencent.TXYPushManager;

public class LivePushManager {
    /**
     * 获取推流策略
     */
    public static IPushStrategy getInstance() {
        // When nothing is set, the KSY singleton is returned without being stored, so a later
        // setPushStrategy still takes effect.
        if (iPushStrategy == null) {
            return KSYPushManager.getInstance();
        }
        return iPushStrategy;
    }

    /**
     * 设置推流策略
     */
    public static void setPushStrategy(String key) {
        // Only "kls" and "trtc" are matched; any other key, including null, leaves the current
        // strategy unchanged.
        if (TextUtils.equals("kls", key)) {
            iPushStrategy = KSYPushManager.getInstance();
        } else if (TextUtils.equals("trtc", key)) {
            iPushStrategy = TXYPushManager.getInstance();
        }

    }

    private LivePushManager() {

    }

    static IPushStrategy iPushStrategy;


}
