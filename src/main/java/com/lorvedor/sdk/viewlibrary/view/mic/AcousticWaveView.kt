/*
 * Draws a pulsing sound wave as three filled concentric circles in one colour whose radii grow
 * together while a looping animator moves a rate from 0 to 1. The constructor reads the colour and
 * period from XML attributes, onMeasure derives the largest radius from the padded content box,
 * and draw uses the rate that the animator's listener stores. start creates the animator once and
 * reuses it, while pause and detaching from the window cancel it.
 */
package com.lorvedor.sdk.viewlibrary.view.mic

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lorvedor.sdk.viewlibrary.R
import kotlin.ranges.coerceAtMost

class AcousticWaveView : View {

    /**
     * 上次动画运动的百分比
     */
    private var mRate = 0.0f

    /**
     * 动画播放时长，毫秒
     */
    private var mDuration = 0

    /**
     * 绘制颜色
     */
    private var mColor = 0


    /**
     * [mPaint]的最小半径
     */
    private var mMinRadius = 0

    /**
     * [mPaint]的最大半径
     */
    private var maxRadius = 0

    /**
     * 动画
     */
    private var mAnimation: ValueAnimator? = null


    /**
     * 画笔
     */
    private val mPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
        }
    }


    constructor(context: Context) : this(context,null){

    }

    constructor(context: Context, attr: AttributeSet?) : super(
        context,
        attr
    ){

        // Defaults are 500 ms and black when an attribute is absent; recycle sits in finally so
        // the typed array is released even if a read throws.
        context.obtainStyledAttributes(attr, R.styleable.AcousticWaveView).apply {
            try {
                mDuration = getInt(R.styleable.AcousticWaveView_awv_anim_duration,500)
                mColor = getColor(R.styleable.AcousticWaveView_awv_color, Color.BLACK)
                mMinRadius = getDimensionPixelSize(R.styleable.AcousticWaveView_awv_min_radius, 0)
            } finally {
                recycle()
            }
        }

        mPaint.color = mColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the smaller content side, so the outer ring fits the padded box; for example, 200
        // by 180 content gives 90.
        maxRadius =
            (measuredWidth - paddingStart - paddingEnd).coerceAtMost(
                measuredHeight - paddingTop - paddingBottom
            ) / 2
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (visibility != VISIBLE) return
        //圆心坐标
        val cirX = paddingStart + (measuredWidth - paddingStart - paddingEnd) / 2
        val cirY = paddingTop + (measuredHeight - paddingTop - paddingBottom) / 2
        //最内层波的半径，外层波依次增加最大半径的三分之一
        val currentRadius = maxRadius / 3 * mRate

        // The largest ring is drawn first and most transparent; each smaller ring paints over it
        // with a slightly higher alpha.
        mPaint.alpha = 80
        canvas.drawCircle(cirX.toFloat(), cirY.toFloat(), maxRadius * 2 / 3 + currentRadius, mPaint)
        mPaint.alpha = 90
        canvas.drawCircle(cirX.toFloat(), cirY.toFloat(), maxRadius / 3 + currentRadius, mPaint)
        mPaint.alpha = 100
        canvas.drawCircle(cirX.toFloat(), cirY.toFloat(), currentRadius , mPaint)
    }

    /**
     * 声波动画开始
     */
    fun start() {
        // Repeated calls are ignored while the animator is active, so the loop does not restart
        // mid-cycle.
        if(mAnimation?.isStarted == true || mAnimation?.isRunning == true)
            return

        if(mAnimation == null){
            //移动距离
            mAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animation: ValueAnimator ->
                    mRate = animation.animatedValue as Float
                    invalidate()
                }
                repeatCount = ValueAnimator.INFINITE
                duration = (mDuration).toLong()
                interpolator = LinearInterpolator()
                start()
            }
        }else {
            mAnimation?.start()
        }
    }

    /**
     * 声波动画停止
     */
    fun pause() {
        if(mAnimation?.isRunning == true)
            // cancel stops updates without resetting mRate, so the rings keep their last size; a
            // later start replays from 0.
            mAnimation?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite animator so it no longer invalidates a view that has left the window.
        mAnimation?.cancel()
    }
}
