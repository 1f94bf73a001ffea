/*
 * Plays a list of image files as a frame animation on a transparent SurfaceView layered above
 * other content, repeating it for a set number of rounds. setList stores the files, reads the
 * first frame's size, works out the per-frame delay and the destination rectangle, and then posts
 * a FrameRunnable to the view's own HandlerThread. Each run decodes one file into a reused bitmap,
 * draws it, and posts itself again with whatever delay is left. The volatile fields are shared
 * between the caller's thread and that drawing thread, and playback callbacks fire on the drawing
 * thread.
 */
package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.brivatix.common.util.Logger

class FrameSurfaceView : SurfaceView, SurfaceHolder.Callback {
    companion object {
        private var TAG: String = FrameSurfaceView::class.java.simpleName
    }

    /**
     * onEveryStartTime fires as frame 0 is drawn, with the rounds already completed.
     * onEveryFinishTime fires after the last frame, with the new count. onInterrupt reports the
     * rounds still left. onTotalFinish fires on a normal end, on an empty list or after an
     * exception.
     */
    interface OnCompletionsListener {
        fun onTotalFinish()
        fun onInterrupt(giftId: Int, timeCount: Int)
        fun onEveryFinishTime(alreadyShowTime: Int)
        fun onEveryStartTime(alreadyShowTime: Int)
    }

    /**
     * Index of the next file to decode. It advances after each drawn frame and returns to 0 at the
     * start of each round.
     */
    @Volatile
    private var bitmapIndex = 0

    /**
     * Counts the rounds completed in the current run and is compared with shouldShowTime at the
     * end of each round.
     */
    @Volatile
    var alreadyShowTime: Int = 0

    /**
     * 播放开始
     */
    @Volatile
    var isStart = false
    private var filePath: ArrayList<String>? = null

    fun getCurrentFrameIndex(): Int {
        return bitmapIndex
    }

    private var frameBitmap: Bitmap? = null

    @Volatile
    var giftId: Int = 0

    /**
     * Checked only when a round ends. If rounds remain, playback stops and onInterrupt is called
     * instead of looping. The flag is cleared on both the interrupt path and the normal finish.
     */
    @Volatile
    var isComeBigBrother: Boolean = false


    /**
     * Set by the surface callbacks. FrameRunnable only posts its canvas while this is true.
     */
    private var drawOk = false
    /**
     * srcRect is measured from the first file only, so every frame is drawn from that region.
     */
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Shared decode options. Once a frame is decoded, inBitmap points at it, so the next decode
     * reuses its memory.
     */
    private val options = BitmapFactory.Options()
    private val paint = Paint()
    /**
     * CLEAR wipes the canvas to transparent before each frame. SRC then writes the bitmap's pixels
     * instead of blending them with what is below.
     */
    private val cleanMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    var onCompletionsListener: OnCompletionsListener? = null
    private var rootWidth = 0
    private var rootHeight = 0
    private var aspectRatio = 1.0
    private var relativeWidth = 0
    private var relativeHeight = 1
    private var frameRate = 1


    /**
     * Milliseconds per frame. It stays at 10 until setList derives the real value.
     */
    @Volatile
    var frameRateTime: Long = 10


    /**
     * 播放轮回
     */
    @Volatile
    var shouldShowTime: Int = 1


    /**
     * All three constructors do the same setup. Each view instance starts and owns one
     * HandlerThread, and surfaceHandler is bound to that thread's looper until frameRelease.
     */
    constructor(context: Context?) : super(context) {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        options.inMutable = true
        // Decoding at raw pixel size keeps the bounds measured in setList in line with the decoded
        // bitmaps.
        options.inDensity = 0
        options.inScaled = false
        keepScreenOn = true
        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        surfaceHandler = handlerThread?.looper?.let { Handler(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        options.inMutable = true
        options.inDensity = 0
        options.inScaled = false
        keepScreenOn = true
        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        surfaceHandler = handlerThread?.looper?.let { Handler(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        options.inMutable = true
        options.inDensity = 0
        options.inScaled = false
        keepScreenOn = true
        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        surfaceHandler = handlerThread?.looper?.let { Handler(it) }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.i(TAG, "surfaceCreated($holder)")
        drawOk = true
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // dstRect is rebuilt on every layout from the current view size. Before setList it uses
        // the defaults aspectRatio 1.0 and relativeHeight 1.
        rootHeight = height
        rootWidth = width
        onchangeWh()
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }


    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.i(TAG, "surfaceDestroyed($holder)")
        drawOk = false
    }

    /**
     * A null or empty list reports onTotalFinish at once on the caller's thread. If playback is
     * already running, start returns early, but the new files, timing and rectangle still take
     * effect in the running loop.
     */
    fun setList(
        filePath: ArrayList<String>?,
        aspectRatio: Double,
        relativeWidth: Int,
        relativeHeight: Int,
        frameRate: Int,
        number: Int, giftId: Int
    ) {

        Logger.i(
            "kongqwplay",
            "setList($aspectRatio, $relativeWidth, $relativeHeight, $frameRate, $number, $giftId)"
        )
        shouldShowTime = number
        this.giftId = giftId
        if (filePath == null || filePath.isEmpty()) {
            onCompletionsListener?.onTotalFinish()
            return
        }
        this.filePath = filePath

        val localOptions = BitmapFactory.Options()

        // Reads only the dimensions of the first file, without decoding its pixels.
        localOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath[0], localOptions)
        srcRect.set(0, 0, localOptions.outWidth, localOptions.outHeight)
        // Rates below 15 are raised to 15, which also avoids a division by zero. For example, 10
        // fps gives 1000/15 = 66 ms, and 25 fps gives 40 ms.
        frameRateTime = if (frameRate < 15) 1000L / 15 else (1000L / frameRate)
        Log.e("kongqwplay", "frameRateTime = $frameRateTime   number=$number  frameRate = $frameRate")


        this.aspectRatio = aspectRatio
        this.relativeWidth = relativeWidth
        this.relativeHeight = relativeHeight
        this.frameRate = frameRate
        onchangeWh()


        start()

    }

    /**
     * The rectangle is always anchored to the bottom of the view. Here aspectRatio acts as height
     * over width, since width = h / aspectRatio. Portrait example: a 1080x1920 view with ratio 1.5
     * and relativeHeight 1 gives h = 1920 and a width of 1280. That is 200 wider than the view, so
     * w = 100 and dstRect is (-100, 0, 1180, 1920), overflowing evenly on both sides.
     */
    private fun onchangeWh() {
        if (rootHeight > rootWidth) {
            var w = 0
            var h = 0

            if (relativeHeight == 1) {
                h = rootHeight
                w = (h / aspectRatio).toInt()

                if (w > rootWidth) {
                    w = (w - rootWidth) / 2
                } else {
                    w = 0
                }
            } else {
                // Otherwise the frame fills the full width, and its height is the width times
                // aspectRatio.
                h = (aspectRatio * rootWidth).toInt()
                w = 0
            }

            dstRect.set(
                -w,  //left
                rootHeight - h, //top
                rootWidth + w, //right
                rootHeight //bottom
            )
        } else {
            var w = 0
            var h = 0
            if (relativeHeight == 1) {
                h = rootHeight
                // Landscape example: a 1920x1080 view with ratio 1.5 gives an image width of 720,
                // so w = (1920-720)/2 = 600 and dstRect is (600, 0, 1320, 1080), centred
                // horizontally.
                w = ((rootWidth - (h / aspectRatio).toInt()) / 2)

            } else {
                // The integer steps run before the multiply by aspectRatio. For example,
                // 1080*750/1334 = 607, and 607*1.5 truncates to 910.
                h = (rootHeight * 750 / 1334 * aspectRatio).toInt()
                w = 0
            }

            dstRect.set(w, rootHeight - h, rootWidth - w, rootHeight)
        }
    }


    /**
     * Resets the frame index and round count, then posts a fresh runnable. A second call while
     * playing does nothing.
     */
    private fun start() {
        //防止重复启动开启线程
        if (isStart) {
            Log.e("ssss", "isStart 已经开始")
            return
        }
        isStart = true
        bitmapIndex = 0
        alreadyShowTime = 0

        surfaceHandler?.post(
            FrameRunnable()
        )
    }


    private var handlerThread: HandlerThread? = null
    private var surfaceHandler: Handler? = null


    /**
     * A single instance reposts itself for every frame. startTime is taken just before drawing, so
     * the delay subtracts the draw time. With 40 ms per frame, a 15 ms draw waits 25 ms, and a 50
     * ms draw waits 0.
     */
    inner class FrameRunnable : Runnable {
        private var startTime: Long = System.currentTimeMillis()
        override fun run() {
            try {
                val canvas = holder.lockCanvas()
                if (canvas != null) {

                    startTime = System.currentTimeMillis()
                    drawFrame(canvas)
                    ++bitmapIndex
                } else {
                    Log.e("ssss", "FrameRunnable canvas==null")
                }

                try {
                    // After surfaceDestroyed, the locked canvas is not posted.
                    if (drawOk) {
                        holder.unlockCanvasAndPost(canvas)
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                // Frames remain in this round, so the next one is scheduled.
                if (filePath?.size ?: 0 > bitmapIndex) {
                    val delay: Long = frameRateTime - (System.currentTimeMillis() - startTime)
                    surfaceHandler?.postDelayed(this, if (0 <= delay) delay else 0)
                } else {


                    // The last frame of a round has been drawn.
                    ++alreadyShowTime
                    onCompletionsListener?.onEveryFinishTime(alreadyShowTime)

                    //播放次轮
                    if (shouldShowTime > alreadyShowTime) {

                        if (isComeBigBrother) {
                            isComeBigBrother = false
                            isStart = false
                            onCompletionsListener?.onInterrupt(
                                giftId,
                                shouldShowTime - alreadyShowTime
                            )
                        } else {
                            // Starts the next round from the first file, keeping the same frame
                            // pacing.
                            bitmapIndex = 0
                            val delay: Long = frameRateTime - (System.currentTimeMillis() - startTime)
                            surfaceHandler?.postDelayed(this, if (0 <= delay) delay else 0)
                        }
                    } else {
                        // This was the final round, so the surface is wiped transparent and
                        // isStart is cleared so a later setList can start again.
                        drawClean()
                        //播放没有被打断，正常播放完成
                        isComeBigBrother = false
                        isStart = false
                        onCompletionsListener?.onTotalFinish()

                    }
                }
            } catch (e: Exception) {
                // Any failure while drawing ends playback and still reports onTotalFinish, so the
                // listener is not left waiting.
                e.printStackTrace()
                isStart = false
                onCompletionsListener?.onTotalFinish()
                e.printStackTrace()
                Log.e("ssss", "Runnable 抛出异常 $Unit")

            }
        }

        /**
         * Clears the canvas, announces the start of a round at index 0, then decodes and draws the
         * file at bitmapIndex into dstRect.
         */
        private fun drawFrame(canvas: Canvas) {
            paint.xfermode = cleanMode
            canvas.drawPaint(paint)
            paint.xfermode = srcMode

            if (bitmapIndex == 0) {
                onCompletionsListener?.onEveryStartTime(alreadyShowTime)

            }

            if (filePath != null && filePath?.size ?: 0 > bitmapIndex) {
                frameBitmap = BitmapFactory.decodeFile(
                    filePath!![bitmapIndex],
                    options
                )
                // The next decode writes into this bitmap's memory instead of allocating a new
                // one.
                options.inBitmap = frameBitmap

                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap!!, srcRect, dstRect, paint)
                } else {
                    Log.e("ssss", "${giftId} ${bitmapIndex} frameBitmap is null")
                }
            } else {
                Log.e("ssss", "filePath != null && filePath?.size ?: 0 > bitmapIndex")
            }

        }

    }

    /**
     * Wipes the surface to transparent. It runs on the drawing thread at the end of playback, and
     * on the caller's thread from toNext.
     */
    private fun drawClean() {
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            paint.xfermode = cleanMode
            canvas.drawPaint(paint)
        } else {
            Log.e("ssss", "canvas==null")
        }
        try {
            holder.unlockCanvasAndPost(canvas)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * Emptying the list makes the running loop treat the current round as finished on its next
     * pass. With shouldShowTime at 1, that pass takes the final-round branch, clears the surface
     * and calls onTotalFinish.
     */
    fun toNext() {
        drawClean()
        shouldShowTime = 1
        filePath?.clear()
        filePath = null
    }

    /**
     * Drops pending frames, nulls the listener so no further callbacks fire, and stops the thread.
     * Afterwards surfaceHandler is null, so start can no longer post anything and the view cannot
     * play again.
     */
    fun frameRelease() {
        Log.e("ssss", "FrameSurfaceView release")
        surfaceHandler?.removeCallbacksAndMessages(null)
        alreadyShowTime = 1
        shouldShowTime = 1
        bitmapIndex = 500
        onCompletionsListener = null
        holder.removeCallback(this)
        // From API 18, quitSafely lets messages that are already due finish. Older versions fall
        // back to quit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread?.quitSafely()
        } else {
            handlerThread?.quit()
        }
        filePath = null
        // Recycles the last decoded frame. inBitmap is cleared next so the recycled bitmap is not
        // offered for reuse.
        if (frameBitmap != null && !frameBitmap!!.isRecycled) {
            frameBitmap?.recycle()
            frameBitmap = null
        }
        options.inBitmap = null
        surfaceHandler = null

    }


}
