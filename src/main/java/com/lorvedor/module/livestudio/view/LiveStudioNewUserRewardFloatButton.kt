/*
 * Floating button that is shown or hidden by a NewUserAwardModel and counts down to the reward.
 * init swaps in a model and subscribes to its isShow and countdownTime LiveData with
 * observeForever; window attach subscribes again and detach unsubscribes and stops the timer. Each
 * countdownTime value restarts a one-second Rx ticker that writes the remaining time into the
 * label on the main thread and hides the button when the count runs out. The lifecycle callbacks
 * only log.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioNewUserRewardFloatButtonBinding
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.brivatix.commen.util.Logger
import com.brivatix.common.util.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveStudioNewUserRewardFloatButton : ConstraintLayout, LifecycleObserver {

    companion object {
        private val TAG = LiveStudioNewUserRewardFloatButton::class.java.simpleName
    }

    private val mViewBinding : ViewLiveStudioNewUserRewardFloatButtonBinding =
        ViewLiveStudioNewUserRewardFloatButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var mNewUserAwardModel : NewUserAwardModel ? = null
    private var mDisposable : Disposable ? = null

    /**
     * Observers live in fields so the same instances can be removed later, which observeForever
     * requires because nothing removes them automatically.
     */
    private val mShowObserver = Observer<Boolean> { visible : Boolean ->
        visibility = if (visible) VISIBLE else GONE
    }
    private val mCountdownObserver = Observer<Long> { time ->
        startCountdownTime(time)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The button starts hidden and only becomes visible through the isShow observer.
     */
    init {
        visibility = GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        Logger.i(TAG, "onParentCreate() parent = ${parent}")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        Logger.i(TAG, "onParentResume()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        Logger.i(TAG, "onParentDestroy()")
    }

    /**
     * On re-attach, observers for an already set model are added again; LiveData ignores an
     * observer that is already registered forever.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mNewUserAwardModel?.isShow?.observeForever(mShowObserver)
        mNewUserAwardModel?.countdownTime?.observeForever(mCountdownObserver)
    }

    private fun removeModelObservers() {
        mNewUserAwardModel?.isShow?.removeObserver(mShowObserver)
        mNewUserAwardModel?.countdownTime?.removeObserver(mCountdownObserver)
    }

    /**
     * Removing the observers and disposing the ticker keep the model and the timer from holding or
     * updating a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeModelObservers()
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Old observers are removed first so a replaced model no longer drives this view;
     * refreshStatus is then asked to publish fresh values.
     */
    fun init(newUserAwardModel: NewUserAwardModel?) {
        removeModelObservers()
        this.mNewUserAwardModel = newUserAwardModel
        mNewUserAwardModel?.isShow?.observeForever(mShowObserver)
        mNewUserAwardModel?.countdownTime?.observeForever(mCountdownObserver)
        mNewUserAwardModel?.refreshStatus()
    }

    private fun startCountdownTime(time: Long) {
        // A countdown that is still live is stopped and the label reset before the new one starts,
        // so two tickers never write to the label.
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mViewBinding.tvCountdownTime.text = "00:00:00"
            }
        }
        // The incoming time is in milliseconds and is truncated to whole seconds: 3500 gives 3.
        val totalTime = time / 1000
        // The interval ticks immediately and then every second; take(totalTime) stops it after
        // totalTime ticks, so a value of 3 shows 3, 2, 1 and then completes, and zero completes at
        // once.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalTime)
                .subscribeOn(Schedulers.io())
                .map {
                    // The tick index counts up from 0, so subtracting it from totalTime yields the
                    // seconds remaining.
                    TimeUtils.formatCountdownTime(totalTime - it)
                }
                .observeOn(AndroidSchedulers.mainThread())
        // Completion hides the whole button, and text writes happen on the main thread because of
        // the observeOn above.
        mDisposable = observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                }, onComplete = {
                    visibility = GONE
                }, onNext = {
                    mViewBinding.tvCountdownTime.text = it
                }
        )
    }
}
