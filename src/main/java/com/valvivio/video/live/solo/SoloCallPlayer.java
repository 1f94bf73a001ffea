/*
 * Plays the default system ringtone in a loop through one MediaPlayer at a time. playWav prepares
 * asynchronously, and the prepared callback starts playback only if no pause came in between.
 * pause and resume share the mPaused flag with that callback, and the lifecycle callbacks map onto
 * pause, resume and cancelWav.
 */
package com.valvivio.video.live.solo;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Rings while a 1-to-1 call waits to be answered: the phone's ringtone, looped, until cancelled.
 * As a lifecycle observer it pauses and resumes with its screen and stops when the screen goes.
 */
public class SoloCallPlayer implements DefaultLifecycleObserver {

    private MediaPlayer mPlayer;
    /**
     * Set by pause and cleared by resume and playWav. It is read when preparation ends, so a pause
     * before then keeps the ringtone silent.
     */
    private boolean mPaused;

    public SoloCallPlayer() {
    }

    /**
     * The context is not used; playWav takes its own.
     */
    public SoloCallPlayer(Context context) {
    }

    public void playWav(Context context) {
        // Releases any earlier player so two ringtones never overlap.
        cancelWav();
        mPaused = false;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            // The application context is used, so the player holds no reference to the calling
            // screen.
            player.setDataSource(context.getApplicationContext(), Settings.System.DEFAULT_RINGTONE_URI);
            player.setLooping(true);
            player.setOnPreparedListener(mp -> {
                if (!mPaused) {
                    mp.start();
                }
            });
            player.prepareAsync();
            // Stored before preparation ends, so cancelWav, pause and resume can reach a player
            // that is still preparing.
            mPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
            // When setup fails, the new player is released and mPlayer stays null, as cancelWav
            // left it.
            player.release();
        }
    }

    public void cancelWav() {
        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as preparing; it is caught so
                // that release still runs.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void pause() {
        mPaused = true;
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void resume() {
        mPaused = false;
        // If resume comes while the player is still preparing, start throws and the exception is
        // caught. Playback then begins from the prepared callback, because mPaused is now false.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            try {
                mPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        pause();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        resume();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        cancelWav();
    }
}
