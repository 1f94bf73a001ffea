// Stand-in for the KSYun streamer's SinkPin: the receiving end of a frame connection.
package com.ksyun.media.streamer.framework;

public abstract class SinkPin<T> {

    public abstract void onFormatChanged(Object format);

    public abstract void onFrameAvailable(T frame);

    public abstract void onDisconnect(boolean recursive);
}
