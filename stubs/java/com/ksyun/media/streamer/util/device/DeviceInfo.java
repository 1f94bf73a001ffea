// Stand-in for the KSYun streamer's DeviceInfo: codec support flags of this device (0 = not known).
package com.ksyun.media.streamer.util.device;

public class DeviceInfo {

    public int encode_h264;
}
