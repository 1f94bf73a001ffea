// Stand-in for the KSYun streamer's SrcPin: the sending end of a frame connection; hands frames to connected sinks.
package com.ksyun.media.streamer.framework;

import java.util.ArrayList;
import java.util.List;

public class SrcPin<T> {

    private final List<SinkPin<T>> sinks = new ArrayList<>();

    public synchronized void connect(SinkPin<T> sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public synchronized void onFormatChanged(Object format) {
        for (SinkPin<T> sink : sinks) sink.onFormatChanged(format);
    }

    public synchronized void onFrameAvailable(T frame) {
        for (SinkPin<T> sink : sinks) sink.onFrameAvailable(frame);
    }

    public synchronized void disconnect(boolean recursive) {
        for (SinkPin<T> sink : sinks) sink.onDisconnect(recursive);
        sinks.clear();
    }
}
