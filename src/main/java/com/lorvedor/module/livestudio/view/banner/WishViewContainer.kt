/*
 * Runs a live-room wish widget: the anchor sees a make-a-wish button, an active wish shows a
 * progress badge and a seconds countdown, and a tap opens WishDialogContainer after a login check.
 * setWish is the entry point. An active WishInfo fixes the remaining seconds once and starts a
 * one-second RxJava interval whose ticks update the UI and post the time left on LiveDataBusX,
 * while an inactive or null WishInfo tears it all down. resetResource clears the flags and
 * disposes the interval; it runs on activity destroy, on the "key_reset_wish_status" event and
 * when the countdown drops below zero.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.LayoutMakeAWish2Binding
import com.lorvedor.module.livestudio.fragment.wish.WishDialogContainer
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class WishViewContainer : ConstraintLayout, LivePagerInterface, LifecycleObserver {

    /**
     * Holds the seconds left at the point the countdown was set up and is not updated on each
     * tick; every tick subtracts the interval count from it.
     */
    private var countDownTimeStamp = 0L
    private var isStartCountDown = false
    /**
     * Guards countDownTimeStamp so that repeated setWish calls for the same active wish do not
     * recompute the remaining seconds; resetResource clears it.
     */
    private var countDownTimeInitiated = false
    private var isAnchor = false
    var removeWishListener: RemoveAddWishListener? = null
    private var mWishInfo: WishInfo? = null
    private var isWishStarted = false

    private var disposableCountDown: Disposable? = null

    private val mViewBinding: LayoutMakeAWish2Binding
    private lateinit var activity: FragmentActivity

    constructor(context: Context) : super(context) {
        mViewBinding = LayoutMakeAWish2Binding.inflate(LayoutInflater.from(context), this)
        // Precondition: the context must be a FragmentActivity, or the cast throws
        // ClassCastException. The activity supplies the fragment manager and the lifecycle used
        // below.
        activity = context as FragmentActivity
        bindClickEvent()
        bindLifecycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = LayoutMakeAWish2Binding.inflate(LayoutInflater.from(context), this)
        activity = context as FragmentActivity
        bindClickEvent()
        bindLifecycle()
    }

    fun setIsAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
        if (isAnchor) {
            mViewBinding.makeAWish.visibility = View.VISIBLE
        } else {
            mViewBinding.makeAWish.visibility = View.GONE
        }
    }

    fun setWishStarted(wishStarted: Boolean) {
        isWishStarted = wishStarted
    }

    fun renderCountDownUI(countDown: Int) {
        prepareCountDownUI()
        // The container is only switched on from 10 seconds down. For example, 45 shows the badge
        // but no number, while 7 makes the container visible with the text "7S".
        if (countDown <= 10 && mViewBinding.layoutCountDownContainer.visibility != View.VISIBLE) {
            mViewBinding.layoutCountDownContainer.visibility = View.VISIBLE
        }
        if (countDown <= 10) {
            mViewBinding.tvCountDown.text = "${countDown}S"
        }
    }

    private fun bindClickEvent() {
        mViewBinding.makeAWish.setOnClickListener(ClickListenerWrapper {
            if (!needJumpToLogin(context)) {
                // The plain button passes no WishInfo, while the badge below passes mWishInfo, so
                // the dialog opens either without or with the current wish data.
                WishDialogContainer.getInstance(isAnchor, isWishStarted, null).show(activity.supportFragmentManager, "wish")
            }
        })
        mViewBinding.llWishTypeContainer.setOnClickListener(ClickListenerWrapper {
            if (!needJumpToLogin(context)) {
                WishDialogContainer.getInstance(isAnchor, isWishStarted, mWishInfo).show(activity.supportFragmentManager, "wish")
            }
        })
    }

    fun resetInitialUI() {
        if (isAnchor) {
            mViewBinding.makeAWish.visibility = View.VISIBLE
        }
        mViewBinding.llWishTypeContainer.visibility = View.GONE
        mViewBinding.layoutCountDownContainer.visibility = View.GONE
    }

    private fun setWishIconAndTotalPrice(wishInfo: WishInfo) {
        wishInfo.giftPic?.let {
            mViewBinding.ivWishIcon.loadImage(it)
        }
        mViewBinding.tvWishGiftName.text = "${wishInfo.currentNum}/${wishInfo.totalNum}"
    }

    private fun prepareCountDownUI() {
        mViewBinding.makeAWish.visibility = View.GONE
        mViewBinding.llWishTypeContainer.visibility = View.VISIBLE
    }

    private fun bindLifecycle() {
        activity.lifecycle.addObserver(this)
        // Observed with the activity as lifecycle owner, so this subscription is tied to the
        // activity's lifecycle rather than to this view's attachment.
        LiveDataBusX.getInstance().with("key_reset_wish_status", Int::class.java).observe(activity, Observer {
            resetWishDataSource()
        })
    }

    fun setWish(wishInfo: WishInfo?) {
        wishInfo?.let {
            setWishInfo(it)
            if (it.active) {
                if (!countDownTimeInitiated) {
                    countDownTimeInitiated = true
                    // Whole seconds until expireAt, rounded down; for example, an expireAt 12,500
                    // ms ahead gives 12. An expireAt in the past gives a negative value, so the
                    // first tick already takes the expiry branch.
                    countDownTimeStamp = floor((it.expireAt - System.currentTimeMillis()) / 1000.toDouble()).toLong()
                }
                startCountDown()
                if (!isAnchor) {
                    // Runs on every active update, not only the first, so viewers' listeners may
                    // be called repeatedly.
                    removeWishListener?.addWish()
                }
            } else {
                resetResource()
                if (isAnchor) {
                    resetInitialUI()
                } else {
                    removeWishListener?.removeWish()
                }
                LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).value = 1
            }
        } ?: run {
            resetWishDataSource()
        }
    }

    private fun setWishInfo(wishInfo: WishInfo) {
        mWishInfo = wishInfo
        if (wishInfo.active) {
            setWishIconAndTotalPrice(wishInfo)
        } else {
            resetInitialUI()
        }
        LiveDataBusX.getInstance().with("key_wish_progress", WishInfo::class.java).value = wishInfo
    }

    private fun startCountDown() {
        // Only one interval runs at a time; a second call before resetResource keeps the existing
        // interval and its timestamp.
        if (!isStartCountDown) {
            isStartCountDown = true
            setWishStarted(true)
            RxJavaObservableUtil.buildIntervalTask(1, TimeUnit.SECONDS, object : AbstractRxJavaObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    disposableCountDown = d
                }

                override fun onNext(aLong: Long) {
                    super.onNext(aLong)
                    // seconds left until the wish expires
                    val countDown = (countDownTimeStamp - aLong).toInt()
                    // On expiry the interval is stopped first. The anchor then gets a toast with
                    // the reached count and a stop request, while viewers have the widget removed
                    // through the listener.
                    if (countDown < 0) {
                        resetResource()
                        if (isAnchor) {
                            mWishInfo?.apply {
                                FastToast.show(context, context.getString(R.string.anchor_wish_not_reach).format(currentNum))
                            }
                        }
                        LiveDataBusX.getInstance().with("key_wish_finished", Any::class.java).value = 1
                        if (isAnchor) {
                            mWishInfo?.apply {
                                LiveRoomHttpRequestManager.wishStop(wishId.toString())
                            }
                        }
                        resetInitialUI()
                        if (!isAnchor) {
                            removeWishListener?.removeWish()
                        }
                    } else {
                        // Posted on every tick, including values above 10 that this view does not
                        // display.
                        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Int::class.java).value = countDown
                        renderCountDownUI(countDown)
                    }
                }
            })
        }
    }

    private fun resetWishDataSource() {
        if (!isAnchor) {
            removeWishListener?.removeWish()
        }
        resetInitialUI()
        resetResource()
    }

    /**
     * Can be called more than once, since dispose is skipped when already disposed. The flags
     * return to their initial values, so the next active setWish recomputes the countdown and
     * starts a new interval.
     */
    fun resetResource() {
        setWishStarted(false)
        isStartCountDown = false
        countDownTimeInitiated = false
        disposableCountDown?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    override fun setSmallImageClick(click: OnClickListener) {}

    override fun setBigImageClick(click: OnClickListener) {}

    override fun changeBig() {}

    override fun changeSmall() {}

    override val type: String get() {
        return ""
    }

    /**
     * Disposes the interval when the activity is destroyed, so ticks stop reaching this view after
     * that.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        resetResource()
    }

    interface RemoveAddWishListener {
        fun removeWish()

        fun addWish()
    }
}
