/*
 * Builds a viewer's bottom action bar as a RelativeLayout that inflates its own child views and
 * offers setters that pass icons, visibility, text, colours and click listeners on to those
 * children. The only logic beyond that forwarding is a free-gift countdown. A one-second interval
 * observer swaps the gift badge for a progress ring and an mm:ss label and updates both on each
 * tick. When the count reaches zero it restores the badge, re-enables the gift button and calls
 * the caller's callback. A single stored Disposable links start, restart and detach, and a lazily
 * built shake Animator serves the blessing-bag icon.
 */
package com.lorvedor.sdk.viewlibrary.view.component.watcher

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.DrawableRes

import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.databinding.LiveRoomWatcherBottomActionBarBinding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import unnamed.AnimationBuilder

@Deprecated("")
class LiveRoomBottomActionBarComponent : RelativeLayout {


    /**
     * Passing this as the parent makes the binding inflate straight into this layout, so every
     * child view exists as soon as construction finishes.
     */
    private val viewBindingBottomActionBar =
        LiveRoomWatcherBottomActionBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The time zone is set to UTC because the countdown formats a duration as if it were an epoch
     * timestamp. In a local zone with a non-whole-hour offset, the minutes would shift; for
     * example, 299000 ms formats as "04:59" only in UTC.
     */
    private val simpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * This handle is shared by startCountDown, disposeCountDown and onComplete. It is non-null
     * only while a countdown is subscribed, and onComplete uses it to tell whether the stop was
     * its own.
     */
    private var mDisposableCountDown: Disposable? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    //设置根布局显隐性
    fun setRootViewVisibility(visibility: Int) {
        setVisibility(visibility)
    }

    //设置竖屏下的全屏图标显隐性
    fun setScreenOrientationIconVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomPortraitScreenBtnLandscape.setVisibility(visibility)
    }


    //设置竖屏下的全屏图标图标
    fun setScreenOrientationIconSource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomPortraitScreenBtnLandscape.setImageResource(idRes)
    }

    //设置竖屏下的全屏点击事件
    fun setScreenOrientationIconClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBottomPortraitScreenBtnLandscape.setOnClickListener(listener)
    }


    //设置回放图标显隐性
    fun setPlayBackIconVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomProgressBtnLandscape.setVisibilityByExtensionFunction(visibility)
    }

    // 设置回放图标源
    fun setPlayBackIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomProgressBtnLandscape.setImageResource(idRes)
    }


    //设置评论功能文字
    fun setPublishCommentTVText(text: String) {
        viewBindingBottomActionBar.playerBottomCommentBtnLandscape.setText(text)
    }


    //设置评论功能文字背景
    fun setPublishCommentTVBackgroundResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomCommentBtnLandscape.setBackgroundResource(idRes)
    }


    //设置评论功能点击事件
    fun setPublishCommentTVClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBottomCommentBtnLandscape.setOnClickListener(listener)
    }


    //设置更多操作图标
    fun setMoreActionImageSource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomMoreBtnLandscape.setImageResource(idRes)
    }

    //设置更多图标显隐性
    fun setMoreActionImageVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomMoreBtnLandscape.setVisibilityByExtensionFunction(visibility)
    }

    //设置更多图标点击监听器
    fun setMoreActionImageClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBottomMoreBtnLandscape.setOnClickListener(listener)
    }


    //设置抽奖图标显隐性
    fun setLotteryImageVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomRoomLotteryBtnLandscape.setVisibilityByExtensionFunction(visibility)
    }


    //设置抽奖图标
    fun setLotteryImageResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomRoomLotteryBtnLandscape.setImageResource(idRes)
    }

    //设置抽奖点击事件
    fun setLotteryImageClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBottomRoomLotteryBtnLandscape.setOnClickListener(listener)
    }


    //设置游戏显隐性
    fun setGameImageVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomGameBtnLandscape.setVisibilityByExtensionFunction(visibility)
    }


    //设置游戏图标
    fun setGameImageResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomGameBtnLandscape.setImageResource(idRes)
    }

    //设置游戏点击事件
    fun setGameImageClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBottomGameBtnLandscape.setOnClickListener(listener)
    }


    //设置免费礼物图标
    fun setFreeGiftIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.ivFreeGiftPlaceholder.setImageResource(idRes)
    }


    //设置免费礼物进度条显隐性
    fun setFreeGiftCountDownViewVisibility(visibility: Int) {
        // The progress ring is normally hidden; startCountDown shows it and onComplete hides it
        // again, so a value set here may be overridden by a running countdown.
        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setVisibilityByExtensionFunction(
            visibility
        )
    }


    //设置免费礼物倒计时进度颜色,这个设置点击免费礼物才会看到
    fun setFreeGiftCountDownViewProgressColor(colorRes: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setProgressPaintColor(
            colorRes
        )
    }

    //设置免费礼物倒计时进度条粗细,这个设置点击免费礼物才会看到
    fun setFreeGiftCountDownViewProgressStrokeWidth(strokeWidth: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setProgressPaintStrokeWidth(
            strokeWidth
        )
    }


    //设置免费礼物倒计时进度条背景颜色,这个设置点击免费礼物才会看到
    fun setFreeGiftCountDownViewCircleBackgroundColor(colorRes: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setBackColor(colorRes)
    }


    //设置免费礼物倒计时进度条背景粗细,这个设置点击免费礼物才会看到
    fun setFreeGiftCountDownViewCircleStrokeWidth(strokeWidth: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setBackWidth(strokeWidth)
    }


    //设置免费礼物图标旁边的Badge图标
    fun setFreeGiftBadgeViewIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeCount.setImageResource(idRes)
    }

    //设置免费礼物图标旁边的Badge图标显隐性
    fun setFreeGiftBadgeViewIconVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeCount.setVisibilityByExtensionFunction(
            visibility
        )
    }


    //设置免费礼物图标点击事件
    fun setFreeGiftIconClickListener(listener: OnClickListener) {
        // The click listener goes on playerBottomMemedaLandscape, which startCountDown disables,
        // so clicks are not delivered while a countdown runs.
        viewBindingBottomActionBar.playerBottomMemedaLandscape.setOnClickListener(listener)
    }

    //设置免费礼物倒计时展示位背景
    fun setFreeGiftCountDownTextViewBackgroundResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeTime.setBackgroundResource(idRes)
    }


    //设置免费礼物倒计时文字颜色
    fun setFreeGiftCountDownTextViewTextColor(color: Int) {
        viewBindingBottomActionBar.playerBottomMemedaLandscapeTime.setTextColor(color)
    }


    //重新开启倒计时，倒计时期间：
    //1.免费礼物图标旁边的Badge被设置不显示
    //2.免费礼物进度条显示用来显示进度比
    //3.免费礼物倒计时显示代替免费礼物图标旁边的Badge
    fun restartCountDown(countDownFinish: () -> Unit) {
        // Disposing first stops the old interval before a new one starts, so two subscriptions
        // never write to the same views. Disposing does not run onComplete, but the new
        // onSubscribe sets the same countdown state again.
        disposeCountDown()
        startCountDown(countDownFinish)
    }

    private fun disposeCountDown() {
        // Disposing and clearing happen only for a live subscription; an already disposed handle
        // is left as is for onComplete to check and clear.
        if (mDisposableCountDown != null && !mDisposableCountDown!!.isDisposed) {
            mDisposableCountDown!!.dispose()
            mDisposableCountDown = null
        }
    }

    fun startCountDown(countDownFinish: () -> Unit) {
        // The observer below drives the whole countdown. onSubscribe switches the gift views into
        // countdown mode, onNext updates them each second, and onComplete switches them back.
        RxJavaObservableUtil.buildIntervalTask(1, TimeUnit.SECONDS,
            object : AbstractRxJavaObserver<Long>() {
                // The disposable is stored first so that restartCountDown, onDetachedFromWindow
                // and onNext can stop this subscription. The gift button is disabled so it cannot
                // be clicked again during the countdown.
                override fun onSubscribe(d: Disposable) {
                    mDisposableCountDown = d
                    viewBindingBottomActionBar.playerBottomMemedaLandscape.setEnabled(false)
                    viewBindingBottomActionBar.playerBottomMemedaLandscapeCount.setVisibilityByExtensionFunction(
                        View.GONE
                    )
                    viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setVisibilityByExtensionFunction(
                        View.VISIBLE
                    )
                    viewBindingBottomActionBar.playerBottomMemedaLandscapeTime.setVisibilityByExtensionFunction(
                        View.VISIBLE
                    )
                }

                override fun onNext(currentCountTime: Long) {
                    // The remaining seconds are the total minus the ticks counted so far. For
                    // example, a tick value of 1 gives 300 − 1 = 299 seconds, which is 299000 ms
                    // and shows as "04:59".
                    val lastSeconds = FREE_GIFT_DEPENDS_TIME - currentCountTime
                    //设置倒计时
                    val countDownTimeText =
                        simpleDateFormat.format(lastSeconds * 1000)
                    // On the tick where the remaining time reaches zero, the label and progress
                    // are not updated. The subscription is disposed before onComplete is called
                    // directly, because onComplete only acts once the handle reports that it is
                    // disposed.
                    if ((lastSeconds) == 0L) {
                        mDisposableCountDown!!.dispose()
                        onComplete()
                        return
                    }
                    viewBindingBottomActionBar.playerBottomMemedaLandscapeTime.text =
                        countDownTimeText
                    // This uses integer percentage maths: 150 ticks gives 150 * 100 / 300 = 50.
                    // The multiplication happens before the division so that small tick counts
                    // don't truncate to 0.
                    val humpChartsProgress =
                        currentCountTime.toInt() * 100 / FREE_GIFT_DEPENDS_TIME
                    viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setProgress(
                        humpChartsProgress
                    )
                }

                override fun onComplete() {
                    // The guard lets the restore run only after onNext has disposed at zero. A
                    // countdown stopped through disposeCountDown has its handle cleared, so the
                    // views are not restored and the callback is not called.
                    if (mDisposableCountDown != null && mDisposableCountDown!!.isDisposed) {
                        viewBindingBottomActionBar.playerBottomMemedaLandscapeTime.setVisibilityByExtensionFunction(
                            View.GONE
                        )
                        viewBindingBottomActionBar.playerBottomMemedaLandscape.setEnabled(true)
                        viewBindingBottomActionBar.playerBottomMemedaLandscapeCount.setVisibilityByExtensionFunction(
                            View.VISIBLE
                        )
                        viewBindingBottomActionBar.playerBottomMemedaLandscapeProgress.setVisibilityByExtensionFunction(
                            View.GONE
                        )
                        // The callback runs after the views are restored. The handle is cleared
                        // afterwards, so a later disposeCountDown has nothing left to act on.
                        countDownFinish.invoke()
                        mDisposableCountDown = null
                    }
                }
            })
    }


    /**  祝福袋相关 */
    //可以设置祝福袋显示隐藏
    fun setBlessBagContainerVisibility(visibility: Int) {
        viewBindingBottomActionBar.playerBlessingBagLayout.setVisibilityByExtensionFunction(visibility)
    }

    //设置祝福袋图标点击事件
    fun setBlessBagContainerClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.playerBlessingBagLayout.setOnClickListener(listener)
    }

    //设置祝福袋图标容器背景
    //主要是设置它的外围的圆圈，但是注意，这个需要和祝福袋的图标一起使用
    fun setBlessBagIconContainerBackgroundResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBlessingBagBtnContainer.setBackgroundResource(idRes)
    }

    //祝福袋图标
    fun setBlessBagIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBlessingBagBtn.setImageResource(idRes)
    }


    //祝福袋图标的Badge图标
    fun setBlessBagBadgeIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.playerBlessingBagHint.setImageResource(idRes)
    }


    /**
     * The animator is built lazily on the first start request and reused after that, so it is
     * bound to the playerBlessingBagBtn instance that existed at that time.
     */
    private var shakeAnimation: Animator? = null

    //祝福袋图标摇摆动画
    fun startBlessBagShakeAnimation() {
        // Nothing happens while the blessing-bag container is not visible; in that case the
        // animator is not even built.
        if (viewBindingBottomActionBar.playerBlessingBagLayout.visibility != View.VISIBLE) return
        if(shakeAnimation ==  null){
             shakeAnimation = AnimationBuilder.buildShakeAnimator(
                viewBindingBottomActionBar.playerBlessingBagBtn, 1.0f
            )
        }
        // Checking whether the animator is running prevents restarting an animation already in
        // progress, which would reset it to its first frame.
        if (!shakeAnimation!!.isRunning) {
            shakeAnimation!!.start()
        }
    }

    //祝福袋图标摇摆动画取消
    //取消动画非常简单，直接调用cancel()就可以
    fun cancelBlessBadgeShakeAnimation() {
        // Before any start call has built the animator there is nothing to cancel, so the method
        // returns.
        if (shakeAnimation == null) return
        if (shakeAnimation!!.isRunning) {
            shakeAnimation!!.cancel()
        }
    }


    //送礼物图标
    fun setSendGiftIconResource(@DrawableRes idRes: Int) {
        viewBindingBottomActionBar.liveGiftIvLandscape.setImageResource(idRes)
    }

    //送礼物图标显隐性
    fun setSendGiftIconVisibility(visibility: Int) {
        viewBindingBottomActionBar.liveGiftIvLandscape.setVisibilityByExtensionFunction(visibility)
    }


    //送礼物图标点击事件
    fun setSendGiftIconClickListener(listener: OnClickListener) {
        viewBindingBottomActionBar.liveGiftIvLandscape.setOnClickListener(listener)
    }


    /**
     * On detach only the countdown is disposed, so the interval stops updating views that are off
     * screen. The gift views stay in their countdown state, the finish callback is not called, and
     * a running shake animation is left as it is.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeCountDown()
    }

    companion object {
        /**
         * This is the countdown length in seconds (5 × 60 = 300). It is used both for the
         * remaining-time label and as the denominator of the progress percentage.
         */
        const val FREE_GIFT_DEPENDS_TIME = 5 * 60
    }
}
