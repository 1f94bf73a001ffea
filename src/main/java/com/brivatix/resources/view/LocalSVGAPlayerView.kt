/*
 * Plays an SVGA animation from a local file: playLocal decodes it with the shared SVGAParser, sets
 * the result as the image drawable and starts it. A single optional listener, replaced by each
 * setAnimationPlayListener call, hears start when decoding succeeds. It hears end either when the
 * animation finishes or when decoding fails.
 */
package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.brivatix.common.util.Logger
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream

class LocalSVGAPlayerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : SVGAImageView(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = LocalSVGAPlayerView::class.java.simpleName
    }

    private val mSVGAParser = SVGAParser.shareParser()
    private var mIAnimationPlayListener: IAnimationPlayListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The shared parser is given a context here, before playLocal decodes with it.
        SVGAParser.shareParser().init(context)
        fillMode = FillMode.Clear
        this.callback = object : SVGACallback {

            override fun onPause() {
            }

            // Only onFinished is forwarded to the listener; pause, repeat and step events are
            // ignored.
            override fun onFinished() {
                mIAnimationPlayListener?.onAnimationEnd()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    fun playLocal(svgaFile: File, count: Int = 1) {
        Logger.i(TAG, "播放SVGA：${svgaFile.absolutePath}")
        // loops is set before decoding so the count applies to this animation; the default of 1
        // plays it once.
        loops = count
        val fis = FileInputStream(svgaFile)
        mSVGAParser.decodeFromInputStream(fis, svgaFile.absolutePath, object : SVGAParser.ParseCompletion {

            // Start is reported only after the drawable is set and the animation started.
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                setImageDrawable(drawable)
                startAnimation()
                mIAnimationPlayListener?.onAnimationStart()
            }

            // A decode failure is reported as an end, so a listener waiting for the end hears it
            // on success and failure alike.
            override fun onError() {
                mIAnimationPlayListener?.onAnimationEnd()
                Logger.i(TAG, "播放异常")
            }
        }, true, null, svgaFile.name)
    }

    /**
     * These overrides only log and defer to super; they do not notify mIAnimationPlayListener.
     */
    override fun onAnimationStart() {
        super.onAnimationStart()
        Log.i(TAG, "onAnimationStart")
    }

    override fun onAnimationEnd() {
        Log.i(TAG, "onAnimationEnd")
        super.onAnimationEnd()
    }

    interface IAnimationPlayListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    fun setAnimationPlayListener(listener: IAnimationPlayListener) {
        this.mIAnimationPlayListener = listener
    }
}
