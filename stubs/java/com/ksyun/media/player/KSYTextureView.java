// Stand-in for the KSYun player's KSYTextureView: a plain view that keeps the player state and reports
// prepared / rendering-start / seek-complete to its listeners; it decodes and draws nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean renderingReported;
    private long position;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSYTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) return;
        handler.post(() -> {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared) return;
        playing = true;
        if (!renderingReported) {
            renderingReported = true;
            handler.post(() -> {
                if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        renderingReported = false;
        position = 0;
    }

    public void softReset() {
        reset();
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    public void seekTo(int msec, boolean accurate) {
        seekTo((long) msec);
    }

    /**
     * Stays at the last seek target because nothing plays in this stub; the real player's position
     * advances during playback.
     */
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here because no media is opened; the real player returns the stream's length.
     */
    public long getDuration() {
        return 0;
    }

    public int getBufferPercentage() {
        return 0;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * Stored but never called in this stub because no stream ends; the error listener likewise
     * never fires, unlike in the real player.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setPlayerMute(int mute) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void runInForeground() {
    }

    public void runInBackground(boolean keepAudio) {
    }

    public void setLooping(boolean looping) {
    }

    /**
     * Volume is ignored in this stub, as are looping, mute and rotation.
     */
    public void setVolume(float left, float right) {
    }

    public void setRotateDegree(int degree) {
    }
}
