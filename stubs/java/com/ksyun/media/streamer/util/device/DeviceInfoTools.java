// Stand-in for the KSYun streamer's DeviceInfoTools: reports no hardware H.264 encoder.
package com.ksyun.media.streamer.util.device;

import android.content.Context;

public class DeviceInfoTools {

    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
