/*
 * Text button for requesting a captcha. Once started, it disables itself and counts down 120
 * seconds, then shows its clickable default text again. Clicks go to the listener given through
 * setOnGetCaptchaClickListener, and the caller decides when to call startCountDown. The running
 * timer is held in one CompositeDisposable, cleared on restart, reset, owner destroy and window
 * detach. As a LifecycleObserver, once added to a lifecycle, it resets on ON_CREATE and stops the
 * timer on ON_DESTROY.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class CaptchaCountDownView(context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs), LifecycleObserver {

    /**
     * Null until set, so clicks before then do nothing.
     */
    private var mOnGetCaptchaClickListener: ((CaptchaCountDownView) -> Unit)? = null

    private val mTextBound = Rect()

    private var compositeDisposable = CompositeDisposable()

    init {
        initView()
        gravity = Gravity.CENTER
        // While disabled during a countdown, the view does not perform clicks, so this listener is
        // not called.
        setOnClickListener { mOnGetCaptchaClickListener?.invoke(this) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onFatherCreate() {
        initView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onFatherDestroy() {
        // clear() disposes the timer but leaves the container usable, so a later startCountDown
        // still works.
        compositeDisposable.clear()
    }

    override fun onDetachedFromWindow() {
        // Stops ticks once the view leaves the window, so no further text updates run on a
        // detached view.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Shared reset used by init, ON_CREATE, completion and error; it also cancels any running
     * countdown.
     */
    private fun initView() {
        compositeDisposable.clear()
        isEnabled = true
        text = DEFAULT_TEXT
    }

    fun setOnGetCaptchaClickListener(listener: (CaptchaCountDownView) -> Unit) {
        mOnGetCaptchaClickListener = listener
    }

    fun startCountDown() {
        // Clearing first keeps a single timer; otherwise a second call would leave two intervals
        // writing the text.
        compositeDisposable.clear()
        isEnabled = false
        // The first tick comes one second later, so 120 shows at once, followed by 119.
        text = String.format(WAITING_TEXT, COUNT_DOWN_TIME)

        // Ticks 0..119 arrive one second apart. Tick 0 shows 119 and tick 118 shows 1. Completion
        // after the last tick restores the default text, and errors also restore it.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(COUNT_DOWN_TIME)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    initView()
                },
                onComplete = { initView() },
                onNext = { text = String.format(WAITING_TEXT, COUNT_DOWN_TIME - it - 1) }
            )
            .addTo(compositeDisposable)
    }

    companion object {
        /**
         * A Long because take() expects a Long count; it is also the first number of seconds
         * shown.
         */
        private const val COUNT_DOWN_TIME = 120L
        private const val DEFAULT_TEXT = "获取验证码"
        private const val WAITING_TEXT = "%s秒"
        private val WAITING_TEXT_COLOR = intArrayOf(Color.parseColor("#9B9B9B"), Color.parseColor("#9B9B9B"))
        private val DEFAULT_TEXT_COLOR = intArrayOf(Color.parseColor("#FC43D7"), Color.parseColor("#7301FF"))
    }
}
