/*
 * Runs a five-minute free-gift countdown over an inflated sub-layout. startCountDown cancels any
 * earlier run, subscribes to a one-second interval task, swaps the count view for the time and
 * progress views, and on each tick shows the remaining mm:ss and the percent elapsed. When the
 * remaining time reaches zero, the subscription is disposed and onComplete restores the count view
 * and calls countDownFinish. The held Disposable is the state shared by disposeCountDown, the
 * observer and detaching from the window.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.databinding.LayoutFreeGiftSubViewBinding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class FreeGiftViewContainer : ConstraintLayout {

    val subViewBinding: LayoutFreeGiftSubViewBinding

    constructor(context: Context) : super(context) {
        subViewBinding =
            LayoutFreeGiftSubViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        subViewBinding =
            LayoutFreeGiftSubViewBinding.inflate(LayoutInflater.from(context), this)
    }



    companion object {

        const val FREE_GIFT_DEPENDS_TIME = 60 * 5 //免费礼物计时
    }


    private var mDisposableCountDown: Disposable?  = null

    /**
     * The UTC time zone keeps any local offset out, so a millisecond count formats as plain
     * minutes and seconds.
     */
    private val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun disposeCountDown() {
        mDisposableCountDown?.let{
            if(it.isDisposed.not()){
                it.dispose()
                mDisposableCountDown  = null
            }
        }
    }


    fun startCountDown() {
        disposeCountDown()
        RxJavaObservableUtil.buildIntervalTask(1,TimeUnit.SECONDS,object :AbstractRxJavaObserver<Long>(){
            override fun onSubscribe(d: Disposable) {
                mDisposableCountDown  = d
                subViewBinding.playerBottomMemedaLandscapeCount.setVisibilityByExtensionFunction(View.GONE)
                subViewBinding.playerBottomMemedaLandscapeProgress.setVisibilityByExtensionFunction(View.VISIBLE)
                subViewBinding.playerBottomMemedaLandscapeTime.setVisibilityByExtensionFunction(View.VISIBLE)
            }

            override fun onNext(currentCountTime: Long){
                // The tick value is treated as elapsed seconds: at 60 this gives 240 left, shown
                // as 04:00, with progress 60 * 100 / 300 = 20.
                val lastSeconds = (FREE_GIFT_DEPENDS_TIME - currentCountTime)
                val formatTimeString  = simpleDateFormat.format((lastSeconds) * 1000)
                if(lastSeconds == 0L){
                    // This is non-null because onSubscribe stored the disposable before any tick,
                    // and disposing first is what lets onComplete pass its guard.
                    mDisposableCountDown!!.dispose()
                    onComplete()
                }else{
                    subViewBinding.playerBottomMemedaLandscapeTime.text =  formatTimeString
                    subViewBinding.playerBottomMemedaLandscapeProgress.progress = currentCountTime.toInt() * 100 / FREE_GIFT_DEPENDS_TIME
                }
            }


            override fun onComplete() {
                // Proceeds only after the subscription has been disposed, as the zero tick does;
                // with no subscription held, or one still live, it returns without touching the
                // views.
                if(mDisposableCountDown == null || mDisposableCountDown?.isDisposed?.not() == true)
                    return
                subViewBinding.playerBottomMemedaLandscapeTime.setVisibilityByExtensionFunction(View.GONE)
                subViewBinding.playerBottomMemedaLandscapeCount.setVisibilityByExtensionFunction(View.VISIBLE)
                subViewBinding.playerBottomMemedaLandscapeProgress.setVisibilityByExtensionFunction(View.GONE)
                countDownFinish?.invoke()
                mDisposableCountDown = null
            }
        })
    }

    var countDownFinish:(()->Unit) ?= null


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from updating a detached view; countDownFinish is not called on this path.
        disposeCountDown()
    }
}
