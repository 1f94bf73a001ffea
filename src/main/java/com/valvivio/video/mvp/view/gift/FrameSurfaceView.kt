/*
 * Plays a frame-by-frame animation from a list of image files on a transparent SurfaceView drawn
 * above other views. setList reads the first image's size, works out the frame delay and the
 * destination rectangle, and then start posts a FrameRunnable to a private HandlerThread. Each run
 * decodes one file into a reused bitmap, draws it, and reposts itself until the list ends; the
 * pass then repeats up to shouldShowTime times. The volatile fields are shared between the
 * caller's thread and that handler thread. frameRelease stops the thread for good, so no later
 * call can play frames.
 */
package com.valvivio.video.mvp.view.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

import com.valvivio.video.utils.Logger

/**
 *view 代替 frameanimation
 * relativeHeight = 1 时按高度裁剪
 */
class FrameSurfaceView : SurfaceView, SurfaceHolder.Callback {
    /**
     * The same list object the caller passed to setList. A null or empty list ends the current
     * pass at the next frame.
     */
    private var filePath: ArrayList<String>? = null
    private val dstRect = Rect()
    private val srcRect = Rect()
    private val paint = Paint()
    /**
     * Reused for every frame decode, with inBitmap set to the previous frame, so decodes can reuse
     * that bitmap's memory. Scaling is off, so decoded pixels match srcRect.
     */
    private val options = BitmapFactory.Options()
    private var frameBitmap: Bitmap? = null
    /**
     * 地位是否还在路上
     */
    @Volatile
    var isComeBigBrother = false

    /**
     * 是否开始
     */
    @Volatile
    var isStart = false

    /**
     * 资源宽高比 =width/height
     */
    private var aspectRatio = 1.0

    /**
     * relativeHeight,relativeWidth 谁是裁剪 1 相对高是裁剪
     * 2：相对宽
     */
    private var relativeWidth = 0
    /**
     * Only the value 1 is tested. Any other value takes the width-based branch in onchangeWh.
     */
    private var relativeHeight = 1

    /**
     * view 宽高
     */
    private var rootWidth = 0
    /**
     * Set in onLayout and 0 before the first layout, so dstRect computed earlier is recomputed
     * once the view is laid out.
     */
    private var rootHeight = 0

    /**
     * 帧率
     */
    private var frameRate = 1

    /**
     * 当前帧的显示时间
     */
    @Volatile
    var frameRateTime = 10L

    /**
     * 需要显示的次数
     */
    @Volatile
    var shouldShowTime = 1

    /**
     * 传入的id 利于打印log
     */
    @Volatile
    var giftId: Int = 0

    /**
     * SRC replaces the canvas pixels with the bitmap. CLEAR wipes them to transparent.
     */
    private val srcMode = PorterDuffXfermode(PorterDuff.Mode.SRC)
    private val cleanMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    /**
     * 当前显示的帧张数
     */
    @Volatile
    private var bitmapIndex = 0
    /**
     * 已经显示的次数
     */
    @Volatile
    var alreadyShowTime = 0


    /**
     * Called on the handler thread from FrameRunnable. onTotalFinish is also called on the
     * caller's thread when setList gets an empty list.
     */
    var onCompletionsListener: OnCompletionsListener? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)


    /**
     * Created in init, one per view. After frameRelease, surfaceHandler is null, so start posts
     * nothing.
     */
    private var handlerThread: HandlerThread? = null
    private var surfaceHandler: Handler? = null

    /**
     * The translucent format and z-order on top let transparent pixels show the views behind this
     * one.
     */
    init {
        holder.addCallback(this)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        options.inMutable = true
        options.inDensity = 0
        options.inScaled = false
        keepScreenOn = true
        handlerThread = HandlerThread("FrameSurfaceViewThread")
        handlerThread?.start()
        surfaceHandler = Handler(handlerThread!!.looper)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rootHeight = height
        rootWidth = width
        onchangeWh()
    }


    /**
     * Example for a portrait view of 900x1600 with relativeHeight 1 and aspectRatio 1.0: aaWidth
     * is 1600 and removeX is 350, so dstRect is (-350,0,1250,1600). The frame fills the height, is
     * centred, and its sides are clipped.
     */
    private fun onchangeWh() {
        val width: Int = rootWidth
        val height: Int = rootHeight
        var removeX = 0
        var removeY = 0
        val mHeight = height
        val mWidth = width
        if (mHeight > mWidth) {
            if (relativeHeight == 1) {
                val aaWidth = (mHeight / aspectRatio).toInt()
                if (aaWidth > mWidth) {
                    removeX = (aaWidth - mWidth) / 2
                }
                dstRect.set(-removeX, mHeight - mHeight, mWidth + removeX, mHeight)
            } else {
                // Bottom-aligned band whose height is width*aspectRatio. With width 900, height
                // 1600 and ratio 0.5, dstRect is (0,1150,900,1600).
                removeY = (width * aspectRatio).toInt()
                dstRect.set(0, mHeight - removeY, mWidth, mHeight)
            }
        } else {
            if (relativeHeight == 1) {
                // Example for a landscape view of 1600x900 with ratio 1.0: removeX is (1600-900)/2
                // = 350, so dstRect is (350,0,1250,900).
                removeX = (width - (height / aspectRatio).toInt()) / 2
                removeY = height
                dstRect.set(removeX, mHeight - removeY, width - removeX, mHeight)
            } else {
                // The integer math runs before the ratio is applied. With height 900, 900*750/1334
                // gives 505, so ratio 1.0 yields a bottom band 505 pixels high.
                removeY = (height * 750 / 1334 * aspectRatio).toInt()
                dstRect.set(removeX, mHeight - removeY, width - removeX, mHeight)
            }

        }
    }

    /**
     * 参数表
     * 帧动画文件列表
     * 资源宽高比
     * aspectRatio =width/height
     * 相对宽
     * 相对高 裁剪
     * 帧率
     * 需要显示的次数
     * 传入的id 利于打印log
     */
    fun setList(filePath: ArrayList<String>?, aspectRatio: Double,
                relativeWidth: Int, relativeHeight: Int
                , frameRate: Int, number: Int,
                giftId: Int) {
        // Set even for an empty list, before the check below.
        shouldShowTime = number
        this.giftId = giftId
        if (filePath != null && filePath.isNotEmpty()) {
            this.filePath = filePath
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // Bounds-only decode of the first file. Every frame is drawn from this one source
            // rectangle.
            BitmapFactory.decodeFile(filePath[0], options)
            srcRect.set(0, 0, options.outWidth, options.outHeight)
            // Rates below 15 count as 15, and the delay then has 25 ms taken off. For example, 25
            // fps gives 40-25 = 15 ms, 10 fps gives 66-25 = 41 ms, and 50 fps gives 20-25 = -5,
            // which is clamped to 0.
            frameRateTime = if (frameRate < 15) {
                (1000F / 15F).toLong()
            } else {
                (1000F / frameRate).toLong()
            }
            frameRateTime -= 25L
            frameRateTime = if (frameRateTime < 0) {
                0L
            } else {
                frameRateTime
            }
            Logger.e("ssss", "frameRateTime=" + frameRateTime + "   number=" + number)
            this.aspectRatio = aspectRatio
            this.relativeWidth = relativeWidth
            this.relativeHeight = relativeHeight
            this.frameRate = frameRate
            onchangeWh()
            // Ignored while a loop is running, but the fields set above are already in place, so
            // the running loop uses the new list and timing.
            start()
        } else {
            onCompletionsListener?.onTotalFinish()
        }


    }


    /**
     * 清空画布
     */
    private fun drawClean() {
        // Runs on whichever thread calls it: the caller's thread from toNext, the handler thread
        // from FrameRunnable.
        val canvas = holder.lockCanvas()
        if (canvas != null) {
            paint.xfermode = cleanMode
            canvas.drawPaint(paint)
        } else {
            Logger.e("ssss", "canvas==null")
        }
        // Unlock is attempted even when the canvas is null. The resulting IllegalStateException is
        // caught.
        try {
            holder.unlockCanvasAndPost(canvas) // 解锁画布，提交画好的图像
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun start() {
        if (isStart) {
            Logger.e("ssss", "isStart 已经开始")
            return
        }
        isStart = true
        // Counters reset before the first frame is posted with no delay.
        bitmapIndex = 0
        alreadyShowTime = 0
        surfaceHandler?.post(FrameRunnable())
    }

    fun frameRelease() {
        Logger.e("ssss", "FrameSurfaceView release")
        // Drops all pending frame posts.
        surfaceHandler?.removeCallbacksAndMessages(null)
        // These values send a run still in progress into the finishing branch instead of
        // scheduling more frames.
        alreadyShowTime = 1
        shouldShowTime = 1
        bitmapIndex = 500
        onCompletionsListener = null
        holder.removeCallback(this)
        handlerThread?.quitSafely()
        filePath = null
        if (frameBitmap != null) {
            if (!frameBitmap!!.isRecycled) {
                frameBitmap!!.recycle()
                frameBitmap = null
            }
        }
        options.inBitmap = null
        surfaceHandler = null
    }

    /**
     * Setting shouldShowTime to 1 makes the current pass the last one. Clearing the list empties
     * the caller's own list, so the next run ends the pass and reports onTotalFinish.
     */
    fun toNext() {
        drawClean()
        shouldShowTime = 1
        filePath?.clear()
        filePath = null
    }


    inner class FrameRunnable : Runnable {


        /**
         * Draws exactly one frame per run, then decides whether to post the next frame, restart
         * the pass, or stop.
         */
        override fun run() {
            try {
                val canvas = holder.lockCanvas()
                if (canvas != null) {
                    drawFrame(canvas)
                } else {
                    Logger.e("ssss", "FrameRunnable canvas==null")
                }
                try {
                    holder.unlockCanvasAndPost(canvas) // 解锁画布，提交画好的图像
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                bitmapIndex++
                if ((filePath?.size ?: 0) > bitmapIndex) {//index 是从0 开始的
                    surfaceHandler?.postDelayed(this, frameRateTime)
                } else {
                    // A full pass through the list has finished.
                    alreadyShowTime++
                    onCompletionsListener?.onEveryFinishTime(alreadyShowTime)
                    if (shouldShowTime > alreadyShowTime) {
                        // Set from outside during play. The loop stops at the end of the pass
                        // without clearing the surface and reports how many passes were left.
                        if (isComeBigBrother) {
                            isComeBigBrother = false
                            isStart = false
                            onCompletionsListener?.onInterrupt(giftId, shouldShowTime - alreadyShowTime)
                        } else {
                            bitmapIndex = 0
                            surfaceHandler?.postDelayed(this, frameRateTime)
                        }
                    } else {
                        // Last pass: clears the surface so no frame is left on screen.
                        drawClean()
                        isComeBigBrother = false
                        isStart = false
                        onCompletionsListener?.onTotalFinish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isStart = false
                onCompletionsListener?.onTotalFinish()
                Logger.e("ssss", "Runnable 抛出异常 ")
            }
        }


        private fun drawFrame(canvas: Canvas) {
            paint.xfermode = cleanMode
            canvas.drawPaint(paint)
            paint.xfermode = srcMode
            // Fires once per pass, with the number of passes already completed (0 for the first).
            if (bitmapIndex == 0) {
                onCompletionsListener?.onEveryStartTime(alreadyShowTime)
            }
            if (filePath != null
                    && (filePath?.size ?: 0) > bitmapIndex) {
                // The decode may reuse the previous frame's bitmap through inBitmap. The result is
                // then handed back as the target for the next decode.
                frameBitmap = BitmapFactory.decodeFile(filePath!![bitmapIndex], options)
                options.inBitmap = frameBitmap
                if (frameBitmap != null) {
                    canvas.drawBitmap(frameBitmap!!, srcRect, dstRect, paint)

                } else {
                    Logger.e("ssss", "$giftId $bitmapIndex frameBitmap is null")
                }
            } else {
                Logger.e("ssss", "filePath != null && filePath?.size ?: 0 > bitmapIndex")
            }
        }

    }

    /**
     * onEveryStartTime and onEveryFinishTime receive the number of completed passes. onInterrupt
     * receives the number of passes still remaining.
     */
    interface OnCompletionsListener {
        fun onEveryFinishTime(showTime: Int)
        fun onEveryStartTime(showTime: Int)
        fun onTotalFinish()
        fun onInterrupt(giftId: Int, timeCount: Int)
    }

    /**
     * Read without locking from any thread. After frameRelease it reads 500.
     */
    val currentFrameIndex: Int
        get() = bitmapIndex

}
