/*
 * Wraps a KSY texture view in a layout that shows a cover image until the stream is prepared, then
 * hides it and plays on a loop. Either play overload resets and reconfigures the player, shows the
 * cover, sets the source and prepares asynchronously. onPrepared then starts playback and
 * reapplies the stored mute flag. Visibility changes start or pause playback, and detaching from
 * the window stops and releases the player.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.brivatix.ui.R
import com.ksyun.media.player.IMediaPlayer
import com.ksyun.media.player.KSYTextureView
import kotlinx.android.synthetic.main.view_video_player.view.*

class ShowTimeVideoPlayerView constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs), IMediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnCompletionListener {
    // Kept so that onPrepared can reapply the chosen volume to each newly prepared source.
    private var isMuted = false

    init {
        // The layout is inflated before initPlayer because ksy_textureview comes from this layout.
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)
        initPlayer()
    }


    private fun initPlayer() {
        ksy_textureview.reset()
        // scaling mode 2: fill the view, cropping the video
        ksy_textureview.setVideoScalingMode(2)
        ksy_textureview?.setOnPreparedListener(this)
        ksy_textureview.setOnInfoListener(this)
        ksy_textureview.setOnCompletionListener(this)
        ksy_textureview.setLooping(true)
    }


    fun play(url: String?, cover: String?) {
        // Re-runs the reset and listener setup, so each call starts from a fresh player state
        // before the new source is set.
        initPlayer()
        iv_cover.visibility = View.VISIBLE
        Glide.with(this).asDrawable().load(cover).into(iv_cover)
        try {
            ksy_textureview.setDataSource(url)
            ksy_textureview?.prepareAsync()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    fun play(url: String?, imageRes: Int?) {
        initPlayer()
        iv_cover.visibility = View.VISIBLE
        // A null resource leaves whatever image the cover view already holds.
        imageRes?.let {
            iv_cover.setImageResource(imageRes)
        }
        try {
            ksy_textureview.setDataSource(url)
            ksy_textureview?.prepareAsync()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    fun setRotateDegree(rotate: Int) {
        ksy_textureview.setRotateDegree(rotate)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when (visibility) {
            // changedView may be this view or an ancestor, so hiding a parent also pauses
            // playback.
            VISIBLE -> start()
            INVISIBLE -> pause()
            GONE -> pause()
        }
        super.onVisibilityChanged(changedView, visibility)
    }


    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener) {
        ksy_textureview.setOnErrorListener(listener)
    }


    fun isMuted(muted: Boolean) {
        this.isMuted = muted
        if (isMuted) {
            ksy_textureview.setVolume(0f, 0f)
        } else {
            ksy_textureview.setVolume(1f, 1f)
        }
    }

    fun start() {
        ksy_textureview.start()
    }

    fun pause() {
        ksy_textureview.pause()
    }

    private fun stop() {
        ksy_textureview.stop()

    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek. progress is passed straight to seekTo, so the bar's range must use
        // the player's position units.
        if (fromUser) {
            ksy_textureview.seekTo(progress, true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        pause()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        start()
    }

    override fun onPrepared(iMediaPlayer: IMediaPlayer?) {
        iv_cover.visibility = View.GONE
        ksy_textureview.start()
        isMuted(isMuted)
    }

    override fun onInfo(iMediaPlayer: IMediaPlayer?, i: Int, i1: Int): Boolean {
        return false
    }

    override fun onCompletion(iMediaPlayer: IMediaPlayer?) {
    }

    companion object {
        private val TAG = ShowTimeVideoPlayerView::class.java.simpleName
    }

    fun release() {
        stop()
        ksy_textureview.release()
    }
}
