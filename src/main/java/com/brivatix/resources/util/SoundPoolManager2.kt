/*
 * Plays one file at a time on a single MediaPlayer held by this object: play stops any current
 * sound, resets the player, sets the new source and prepares synchronously on the calling thread.
 */
package com.brivatix.resources.util

import android.media.MediaPlayer
import android.util.Log

object SoundPoolManager2 {
    private val TAG = SoundPoolManager2::class.java.simpleName
    private var mediaPlayer = MediaPlayer()

    fun play(filePath: String) {
        if (mediaPlayer.isPlaying) {
            Log.i(TAG, "停止当前播放")
            mediaPlayer?.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.isLooping = false
        mediaPlayer.setOnPreparedListener {
            Log.i(TAG, "开始播放")
            mediaPlayer?.start()
        }

        mediaPlayer.setOnCompletionListener {
            Log.i(TAG, "播放完成")
            mediaPlayer?.stop()
        }

        // Returning true suppresses the completion callback; the player is reset on the next play
        // call.
        mediaPlayer.setOnErrorListener { mp, what, extra ->
            Log.i(TAG, "播放异常")
            true
        }
        mediaPlayer.prepare()
    }
}
