/*
 * Shows a queue of messages one at a time, sliding the first one in from the right edge while a
 * listener supplies its text, draws it, and handles clicks and dismissal. addMessage appends a
 * message and starts a ValueAnimator, whose updates move mMarginLeft and redraw. onDraw passes the
 * first message and this view to the listener, which reads the offset back through
 * getMarquessLeft. When an animation ends, a 500 ms delayed task removes the first message and
 * then either animates the next one or hides the view.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MarqueeView<DATA> : View {
    private val mMessageList: MutableList<DATA> = ArrayList()
    private var mMarginLeft: Float = 0f
    private var defaultWidth: Float = 0f
    private var mValueAnimator: ValueAnimator? = null
    private var mTextWidth: Float = 0f
    private var mDisposable: Disposable? = null
    private var listener: OnTopMessageListener<DATA>? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun addMessage(data: DATA) {
        mMessageList.add(data)
        // If an animation is already running, startAnimation returns early and the animator
        // overwrites this reset on its next frame.
        mMarginLeft = defaultWidth
        startAnimation()
    }

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
            color = Color.WHITE
            typeface = Typeface.DEFAULT
        }
    }

    fun stopAnimation() {
        mValueAnimator?.cancel()
        mDisposable?.dispose()
    }

    /**
     * Current horizontal offset, meant to be read by the listener while it draws.
     */
    fun getMarquessLeft(): Float {
        return mMarginLeft
    }

    fun getMarqueePositionY(): Float {
        val viewHeight = height
        // Example: a height of 40 px with 10sp equal to 30 px gives 40 - (40 - 30) / 2 = 35.
        return height - (viewHeight - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)) / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec size is used rather than the measured width, and the margin is reset so that
        // the next message starts at the right edge.
        defaultWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mMarginLeft = defaultWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a started animator also calls onAnimationEnd, so the listener is notified and
        // dismissParentView is scheduled.
        mValueAnimator?.run {
            removeAllUpdateListeners()
            cancel()
            mValueAnimator = null
        }
        mDisposable?.dispose()

    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Clicks are handled only after an animation has measured a positive width, and they
        // always report the first message.
        if (event?.action == MotionEvent.ACTION_DOWN && mTextWidth > 0 && listener != null && mMessageList.size > 0) {
            listener!!.onClick(mMessageList[0])
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mMessageList.size > 0) {
            val currentMessage = mMessageList[0]
            // A null first message hides the parent view instead of drawing anything.
            if (currentMessage != null) {
                listener?.drawCustomContent(currentMessage, this, canvas, mPaint)
            } else {
                val vp = parent as View
                vp.visibility = INVISIBLE
                listener?.dismiss()
            }
        }
    }

    private fun startAnimation() {
        mValueAnimator?.run {
            // While a message is still scrolling, new messages wait until dismissParentView starts
            // them.
            if (isRunning) return
        }
        // This needs a non-empty list. Without a listener, the measured width is 0.
        mTextWidth = mPaint.measureText(listener?.getTargetMeasureText(mMessageList[0]) ?: "")
        // Text wider than the view scrolls fully past the left edge; shorter text stops centred
        val end: Float
        if (mTextWidth > defaultWidth) {
            mTextWidth += 20
            end = -mTextWidth
        } else {
            end = (defaultWidth - mTextWidth) / 2
        }
        // Example with a 1000 px view: 400 px text gives end = 300, so the animation runs from
        // 1000 to 0. 1200 px text becomes 1220, so it runs to -1520.
        mValueAnimator = ValueAnimator.ofFloat(mMarginLeft, end - 300).apply {
            duration = 6000
            addUpdateListener {
                it?.run {
                    mMarginLeft = animatedValue as Float
                    invalidate()
                }

            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    listener?.onAnimationEnd()
                    dismissParentView()
                }
            })
            start()
        }
    }

    private fun dismissParentView() {
        // mDisposable holds only the latest delayed task, which stopAnimation and
        // onDetachedFromWindow dispose.
        RxJavaObservableUtil.buildDelayTask(500, TimeUnit.MILLISECONDS, object : AbstractRxJavaObserver<Long>() {
            override fun onNext(t: Long) {
                super.onNext(t)
                if (mMessageList.isEmpty()) {
                    return
                }
                mMessageList.removeAt(0)
                if (mMessageList.isNotEmpty()) {
                    mMarginLeft = defaultWidth
                    invalidate()
                    startAnimation()
                } else {
                    // This hides the view itself, whereas a null message in onDraw hides the
                    // parent.
                    visibility = INVISIBLE
                    listener?.dismiss()
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposable = d
            }
        })
    }

    /**
     * The caller's hooks for measuring, drawing, clicks, the end of each animation and the final
     * dismissal.
     */
    interface OnTopMessageListener<DATA> {
        fun getTargetMeasureText(data: DATA): String
        fun drawCustomContent(data: DATA, targetView: MarqueeView<DATA>, canvas: Canvas, targetPaint: Paint)
        fun onClick(data: DATA)
        fun onAnimationEnd()
        fun dismiss()
    }

    fun setOnTopMessageListener(listener: OnTopMessageListener<DATA>) {
        this.listener = listener
    }

}
