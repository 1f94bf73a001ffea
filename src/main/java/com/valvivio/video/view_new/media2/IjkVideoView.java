/*
 * Wraps a platform MediaPlayer behind a TextureView. setVideoPath records the path and opens a
 * fresh player that prepares asynchronously. The surface callbacks attach or detach the Surface as
 * it appears or goes away, so a path may be set before or after the texture is ready. Playback
 * calls reach the player only once it is prepared; a start before that is remembered and carried
 * out by the prepared callback. The player's callbacks are forwarded with the view itself as the
 * IMediaPlayer, and the looping flag lives in a field so each new player inherits it.
 */
package com.valvivio.video.view_new.media2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view over the platform MediaPlayer. It is also the IMediaPlayer handed to its listeners,
 * so they can loop, mute or restart the clip.
 */
public class IjkVideoView extends TextureView implements IMediaPlayer, TextureView.SurfaceTextureListener {

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mPath;
    private boolean mPrepared;
    /**
     * Set by start and cleared by pause and by release(true). release(false) keeps it, so a clip
     * reopened after start plays once prepared.
     */
    private boolean mStartWhenPrepared;
    private boolean mLooping;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        // Releases any previous player first without clearing the pending start, so switching
        // paths during playback goes on to play the new clip.
        release(false);
        if (mPath == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(mLooping);
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
            if (mStartWhenPrepared) {
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        });
        // Returning false when no listener is set leaves the error unhandled, and MediaPlayer then
        // goes on to call the completion callback.
        mMediaPlayer.setOnErrorListener((mp, what, extra) ->
                mOnErrorListener != null && mOnErrorListener.onError(this, what, extra));
        mMediaPlayer.setOnInfoListener((mp, what, extra) ->
                mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra));
        try {
            // If the texture is not available yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    @Override
    public void start() {
        mStartWhenPrepared = true;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /** Plays again after pause(), or reopens the clip after stopPlayback(). */
    public void resume() {
        if (mMediaPlayer == null) {
            openVideo();
        }
        start();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        // Returns -1 and 0 while no prepared player exists, for example between setVideoPath and
        // the prepared callback.
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void stopPlayback() {
        release(true);
    }

    /** Frees the player; clearing the target state also forgets a pending start. */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            // Calls reset before release; the field is then nulled so that resume knows to reopen
            // the clip.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        if (clearTargetState) {
            mStartWhenPrepared = false;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (mMediaPlayer != null) {
            // Translates the legacy stream type into AudioAttributes. Like setVolume, it is
            // dropped when no player exists and is not reapplied to the next one.
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the player before releasing the Surface so it stops rendering into it.
        // Returning true tells TextureView it may release the SurfaceTexture itself.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
