/*
 * Draws one line of text that scrolls sideways on a transparent SurfaceView, using a background
 * thread to render frames. The constructor reads the styled attributes and registers the view for
 * surface callbacks. setTet measures the text and sets where it starts, then startScroll starts
 * MarqueeViewThread. Each frame moves currentX by sepX, redraws the text and sleeps. In non-repeat
 * mode, text that has scrolled out posts ROLL_OVER to a main-thread Handler, which stops scrolling
 * and calls onMarqueeListener; the thread and reset share currentX under the holder's lock.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import com.lorvedor.sdk.viewlibrary.R

class SurfaceMarqueeView : SurfaceView, SurfaceHolder.Callback {
    /**
     * X of the text's left edge in pixels, changed by sepX on each frame by the drawing thread.
     */
    private var currentX = 0
    private var marqueeString: String? = null
    private var textHeight = 0
    /**
     * Text width in pixels; a leftward scroll wraps once currentX reaches -textWidth.
     */
    private var textWidth = 0             // 文字区域长度

    private var mTextSize: Int  = 100
    private var mTextColor: Int = -0x10000
    private val mTextPaint: TextPaint by lazy {
        TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * The drawing thread, or null after stopScroll; surfaceDestroyed stops its loop but keeps the
     * reference so surfaceChanged can replace it.
     */
    private var mThread: MarqueeViewThread? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
            context!!.obtainStyledAttributes(attrs, R.styleable.SurfaceMarqueeView2)
        try {
            mTextColor =
                typedArray.getColor(R.styleable.SurfaceMarqueeView2_marqueeTextColor, -0x10000)
            // getDimension returns pixels with the unit already applied, truncated to Int here;
            // the 48f default is taken as pixels.
            mTextSize = typedArray.getDimension(
                R.styleable.SurfaceMarqueeView2_marqueeTextSize,
                48f
            )
                .toInt()
            mIsRepeat =
                typedArray.getBoolean(R.styleable.SurfaceMarqueeView2_marqueeIsRepeat, false)
            // 0 starts the text at the left edge; any other value starts it at the right edge of
            // the padded area.
            mStartPoint =
                typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeStartPoint2, 0)
            // 0 scrolls left; any other value scrolls right.
            mDirection =
                typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeDirection2, 0)
            mSpeed =
                typedArray.getInt(R.styleable.SurfaceMarqueeView2_marqueeSpeed, 20)
        } finally {
            typedArray.recycle()
        }
        // The translucent format and top Z-order let the frame cleared to transparent show what
        // lies beneath the surface.
        mHolder = holder
        mHolder!!.addCallback(this)
        mHolder!!.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
    }

    constructor(context: Context?) : this(context, null)

    /**
     * Only stores and measures the text; scrolling starts only after startScroll is called.
     */
    fun setTet(  msg: String) {
        measureText(msg)
    }


    private fun measureText(msg: String) {
        marqueeString = msg
        mTextPaint.textSize = mTextSize.toFloat()
        mTextPaint.color = mTextColor
        mTextPaint.strokeWidth = 0.5f
        mTextPaint.isFakeBoldText = true

        if (TextUtils.isEmpty(marqueeString)) {
            textWidth = 0
            textHeight = 0
        } else {
            textWidth = mTextPaint.measureText(marqueeString).toInt()
            // fontMetrics.bottom is the depth below the baseline, not the full line height; onDraw
            // adds half of it to the vertical centre to place the baseline.
            textHeight = mTextPaint.fontMetrics.bottom.toInt()
            // Uses the display width rather than this view's width, which may still be 0 before
            // layout; reset uses the view's width instead.
            val width =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
            currentX =
                if (mStartPoint == 0) 0 else width - paddingLeft - paddingRight
        }
    }

    private var mHolder: SurfaceHolder? = null

    override fun surfaceCreated(holder: SurfaceHolder) {
        mHolder = holder
    }

    /**
     * Starts nothing unless a thread object exists. A thread whose loop has already exited after
     * surfaceDestroyed is replaced by a new one; one that is still alive just keeps running.
     */
    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        mThread?.let {
            it.isRun = true
            if (!it.isAlive) {
                mThread = null
                startScroll()
            }
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mThread?.let {
            it.isRun = false
        }
    }


    /**
     * Returns early while a thread is running; otherwise creates a new one, which needs mHolder to
     * be non-null.
     */
    fun startScroll() {
        if (mThread != null && mThread!!.isRun) {
            return
        }

        mThread = MarqueeViewThread(mHolder!!)
        mThread!!.isRun = true
        mThread!!.start()
    }

    fun stopScroll() {
        mThread?.let {
            it.isRun = false
            // The interrupt wakes the thread from Thread.sleep; the InterruptedException is logged
            // in onDraw, and then the loop sees isRun is false and exits.
            it.interrupt()
        }
        mThread = null
    }

    fun reset() {
        val width = width - paddingLeft - paddingRight
        // onDraw holds this lock for each frame, so the position jumps between frames, not while a
        // frame is being drawn.
        synchronized(holder) {
            currentX = if (mStartPoint == 0) 0 else width
        }
    }

    inner class MarqueeViewThread(private val holder: SurfaceHolder) : Thread() {
        /**
         * Volatile so that isRun changes made on the main thread reach the loop.
         */
        @Volatile
        var isRun = false

        override fun run() {
            super.run()
            while (isRun) {
                onDraw()
            }
        }


        private fun onDraw() {
            try {
                synchronized(holder) {
                    // lockCanvas can return null; the position still advances, but nothing is
                    // drawn for that frame.
                    val canvas = holder.lockCanvas()
                    if (TextUtils.isEmpty(marqueeString)) {
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            canvas.drawText(
                                marqueeString ?: "", 0f, dp2px(textHeight.toFloat()) / 2,
                                mTextPaint
                            )
                            holder.unlockCanvasAndPost(canvas)
                        }
                        return
                    }
                    val contentWidth = width - paddingLeft - paddingRight
                    val contentHeight = height - paddingTop - paddingBottom
                    val startY = paddingTop + contentHeight / 2
                    if (mDirection == 0) {
                        // Example: textWidth 300 starting at x 0 moves 5 px per frame, reaches
                        // -300 after 60 frames, then jumps to contentWidth.
                        if (currentX <= -textWidth) {
                            if (!mIsRepeat) {
                                // The text still wraps here and frames continue until the main
                                // thread handles the message and calls stopScroll.
                                mHandler.sendEmptyMessage(ROLL_OVER)
                            }
                            currentX = contentWidth
                        } else {
                            currentX -= sepX
                        }
                    } else {
                        if (currentX >= contentWidth) {
                            if (!mIsRepeat) {
                                mHandler.sendEmptyMessage(ROLL_OVER)
                            }
                            // Direction 1 moves right; past the right edge the text re-enters
                            // from the left edge.
                            currentX = -textWidth
                        } else {
                            currentX += sepX
                        }
                    }

                    //获取画布，并清屏
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        canvas.drawText(
                            marqueeString!!, currentX.toFloat(), startY +
                                textHeight.toFloat() / 2, mTextPaint
                        )
                        holder.unlockCanvasAndPost(canvas)
                    }

                    //根据文字大小和TextView大小准确控制速度
                    val conversionSpeed =
                        (textWidth / marqueeString!!.trim().length.coerceAtLeast(1) / sepX).coerceAtLeast(1)
                    (mSpeed / conversionSpeed).let { if (it == 0) 1 else it }.toLong()
                }.let { Thread.sleep(it) }
            } catch (e: Exception) {
                // Any exception is logged, and the loop keeps running while isRun is true.
                Log.e(SurfaceMarqueeView::class.java.simpleName, "跑马灯异常", e)
            }
        }
    }

    interface OnMarqueeListener {
        fun onRollOver()
    }

    /**
     * Multiplies by screen density and adds 0.5 so the value rounds when it is later truncated.
     */
    private fun dp2px( dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    // 非循环模式下文字滚出后发送的消息
    private val ROLL_OVER = 100

    var onMarqueeListener :OnMarqueeListener? = null

    /**
     * Bound to the main looper, so stopScroll and the listener run on the UI thread and not on the
     * drawing thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == ROLL_OVER) {
                stopScroll()
                onMarqueeListener?.onRollOver()
            }
        }
    }

    companion object {
        /**
         * Pixels moved on each frame; also used as the divisor in the sleep calculation.
         */
        const val sepX = 5
    }


    /**
     * These initializers run before the constructor body, so the attribute values read there
     * overwrite these defaults.
     */
    private var mIsRepeat = false
    private var mDirection = 0
    private var mStartPoint = 0
    private var mSpeed = 20
}
