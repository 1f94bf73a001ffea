/*
 * Plays short audio files through a lazily created singleton that owns a one-stream SoundPool.
 * playFile(path) only loads a sample, unloading the previous one first, and the load-complete
 * listener set in init starts playback and records the stream id that stop later pauses and stops.
 * The Context overload bypasses the pool and builds a new MediaPlayer for each call. release tears
 * the pool down and clears the singleton, so the next getInstance builds a fresh manager.
 */
package com.brivatix.resources.util

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.util.Log

import com.brivatix.common.util.FastToast

import java.io.File
import java.io.IOException

class SoundPoolManager private constructor() {
    private var mSoundPool: SoundPool? = null
    private var mSoundId: Int = 0
    private var mStreamId: Int = 0
    private var mFile: File? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val attr = AudioAttributes.Builder().setLegacyStreamType(android.media.AudioManager.STREAM_MUSIC).build()
            mSoundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attr).build()
        } else {
            mSoundPool = SoundPool(1, android.media.AudioManager.STREAM_MUSIC, 5)
        }
        // Plays each sample as soon as it finishes loading, at full volume with no repeat,
        // ignoring the load status; mStreamId becomes 0 if the pool is gone.
        mSoundPool?.setOnLoadCompleteListener { soundPool: SoundPool?, sampleId: Int, status: Int ->
            Log.i(TAG, "soundPool?.play")
            mStreamId = soundPool?.play(sampleId, 1.0f, 1.0f, 1, 0, 1f) ?: 0
        }
    }

    fun playUrl(url: String?) {
        Log.i(TAG, "playUrl($url)")
        val file = mFile
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    fun playFile(filePath: String?) {
        Log.i(TAG, "playFile($filePath)")
        // Keeps the last loaded id so it can be unloaded later. It is 0 when the pool is gone.
        if (mSoundId != 0) {
            mSoundPool?.unload(mSoundId)
        }
        // Loading is asynchronous; playback begins in the load-complete listener, not here.
        mSoundId = mSoundPool?.load(filePath, 1) ?: 0
    }

    @Throws(IOException::class)
    fun playFile(context: Context, filePath: String?) {
        Log.i(TAG, "playFile($context, $filePath)")
        val mediaPlayer: MediaPlayer? = MediaPlayer()
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(filePath)
        mediaPlayer?.isLooping = false
        mediaPlayer?.setOnPreparedListener {
            FastToast.show(context, "开始播放")
            Log.i(TAG, "开始播放")
            mediaPlayer?.start()
        }

        mediaPlayer?.setOnCompletionListener {
            FastToast.show(context, "播放完成")
            Log.i(TAG, "播放完成")
            mediaPlayer?.stop()
            mediaPlayer?.release()
        }

        // Returning true marks the error as handled, so the completion listener is not called; the
        // player is released here instead.
        mediaPlayer?.setOnErrorListener { mp, what, extra ->
            Log.i(TAG, "播放异常")
            mp.release()
            true
        }
        mediaPlayer?.prepare()
    }

    fun release() {
        Log.i(TAG, "release()")
        if (mSoundPool != null) {
            mSoundPool?.autoPause()
            mSoundPool?.unload(mSoundId)
            mSoundPool?.release()
            mSoundPool = null
            // Clearing the instance lets the sInstance getter build a new manager with a new pool
            // on the next getInstance.
            sInstance = null
        }
        val file = mFile
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    fun stop() {
        Log.i(TAG, "stop()")
        if (mSoundPool != null) {
            mSoundPool?.pause(mStreamId)
            mSoundPool?.stop(mStreamId)
        }
        val file = mFile
        if (file != null && file.exists()) {
            file.delete()
        }
    }

    companion object {
        private val TAG = SoundPoolManager::class.java.simpleName

        private var sInstance: SoundPoolManager? = null
            get() {
                // Double-checked creation: the lock is taken only while no instance exists, and
                // the getter always returns a non-null instance, so getInstance's !! cannot fail.
                if (field == null) {
                    synchronized(SoundPoolManager::class.java) {
                        if (field == null) {
                            field = SoundPoolManager()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun getInstance(): SoundPoolManager {
            return sInstance!!
        }
    }
}
