/*
 * Puts a LiveStatusView into the right state for a live or replay room (paid, kicked out, loading,
 * saving video, living or ended) and wires its buttons back to caller-supplied lambdas. Each show
 * method first calls setLiveStatus and then fills or binds the matching part of the view, so
 * callers only pick the state and react to callbacks. The payment screen has three routes: tickets
 * through WatchByTicket, coins through OldRepository.livepay, or the compensationPriceDifference
 * helper when a difference amount is given. Both end-of-live screens reuse the same
 * layoutLiveStatusEndView binding and fill it with the same real-time statistics.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.collection.arrayMapOf
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.compensationPriceDifference
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.util.priceDifferenceRecharge
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.brivatix.commen.util.DpUtils
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.model.LiveStudioModel
import com.talteren.network.repository.OldRepository
import com.talteren.network.response.UserTickResultEntity
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds no state of its own beyond the context and the view; every screen change goes through
 * liveStatusView.
 */
class LiveStatusManager(val context: Context, private val liveStatusView: LiveStatusView) {

    /**
     * Shows the paid-live screen and binds its ticket, share, coin, recharge and close buttons.
     * callBack receives 1 when the coin balance is too low and 0 when payment fails or the screen
     * is closed. paymentSuccess fires only after a confirmed purchase.
     */
    fun showPaymentView(
        vid: String,
        anchorInfo: AnchorInfo?,
        paymentEntity: PaymentEntity?,
        compensationPriceDifference: String?,
        isLiving: Boolean,
        shareListener: () -> Unit,
        paymentSuccess: () -> Unit,
        callBack: (keyCode: Int) -> Unit
    ) {
        // The coin balance shown is read from AppLocalConfig at the moment this screen is built,
        // and the coin button reads it again when clicked.
        liveStatusView.showPaymentView(anchorInfo?.avatar, paymentEntity?.price,  compensationPriceDifference, AppLocalConfig.getAsset().ecoin.toString() , paymentEntity?.isSupportTicket, paymentEntity?.ticket, paymentEntity?.useTicket)
        setLiveStatus(LiveStatusView.LiveStatus.PAID_LIVE, false)
        liveStatusView.setOnPaymentByTicketClickListener {
            // Stops here when needJumpToLogin returns true, so nothing is bought before login. The
            // share and coin buttons use the same check.
            if (needJumpToLogin(context)){
               return@setOnPaymentByTicketClickListener
            }
            // Tries the ticket purchase only when the held ticket count is at least the required
            // count. For example, ticket "2" and useTicket "1" makes the request, while "0"
            // against "1" shows the not-enough-tickets toast.
            if (StringUtils.formatToInt(paymentEntity?.ticket) >= StringUtils.formatToInt(paymentEntity?.useTicket)) {
                actionLiveRoomWatchByTicket(vid) {
                    // A successful response can still carry a false status, and then
                    // paymentSuccess is not called.
                    if (it.status){
                       paymentSuccess.invoke()
                    }
                }
            }else{
                FastToast.show(context, R.string.quan_not_enough)
            }
        }
        liveStatusView.setOnShareClickListener {
            if (needJumpToLogin(context)){
                return@setOnShareClickListener
            }
            shareListener()
        }
        liveStatusView.setOnPaymentByCoinClickListener {
            if (needJumpToLogin(context)){
                return@setOnPaymentByCoinClickListener
            }
            // The amount owed is the compensation difference when one is given, otherwise the full
            // price. For example, with no difference, a price of "30" and a balance of 20 coins,
            // 20 < 30, so callBack(1) reports the shortfall and no request is sent.
            if (AppLocalConfig.getAsset().ecoin < if (compensationPriceDifference.isNullOrEmpty()) StringUtils.formatToLong(paymentEntity?.price, 0) else StringUtils.formatToLong(compensationPriceDifference, 0) ){
                callBack.invoke(1)
                return@setOnPaymentByCoinClickListener
            }
            // Without a difference this is a normal purchase of the room. With a difference, the
            // compensationPriceDifference helper handles the charge and calls paymentSuccess when
            // it finishes.
            if(compensationPriceDifference.isNullOrEmpty()){
                OldRepository.livepay(context, vid).subscribeBy (
                    onError = {
                        it.printStackTrace()
                        FastToast.show(context, "支付异常")
                        callBack(0)
                    },onComplete = {
                    },onNext = {
                        if (it.isSuccess) {
                            // A success response ends the paid state only through paymentSuccess;
                            // this manager does not switch the view to LIVING itself.
                            FastToast.show(context, "支付成功了")
                            paymentSuccess()
                        } else {
                            FastToast.show(context, "支付失败")
                            callBack(0)
                        }
                    }
                )
            }else{
                compensationPriceDifference(context, vid){
                    paymentSuccess()
                }
            }
        }
        liveStatusView.setOnRechargeClickListener {
            priceDifferenceRecharge(context)
        }

        // Closing the payment screen is reported with the same code 0 as a failed payment.
        liveStatusView.setOnPayCloseListener(ClickListenerWrapper(clickListener = {
            callBack(0)
        }))
    }


    /**
     * Every state change in this class goes through this method; isAnchor is true only for the
     * anchor's end screen.
     */
    private fun setLiveStatus(stat: LiveStatusView.LiveStatus, isAnchor: Boolean) {
        liveStatusView.setLiveStatus(stat, isAnchor)
    }


    /**
     * The kick message is optional; its content, if any, is passed to the view before the status
     * changes.
     */
    fun showKickedOutView(kickUserMessage: KickUserMessage? = null) {
        liveStatusView.showKickedOutView(kickUserMessage?.content)
        setLiveStatus(LiveStatusView.LiveStatus.KICKED_OUT, false)
    }

    fun showLoadingView() {
        setLiveStatus(LiveStatusView.LiveStatus.LOADING, false)
    }

    fun showVideoSavingView() {
        setLiveStatus(LiveStatusView.LiveStatus.VIDEO_SAVING, false)
    }

    fun showLivingView() {
        setLiveStatus(LiveStatusView.LiveStatus.LIVING, false)
    }


    /**
     * 主播直播结束回调
     */
    fun showAnchorLivingEndView(
        realTimeInfo: LiveStudioRealTimeInfo?,
        liveStopEntity: AnchorLiveStopEntity,
        liveTime: Long,
        anchorNickName: String,
        anchorHeadUrl: String,
        watchCount: String,
        riceBallCount: String,
        likeCount: String,
        timeStr: String,
        callBack: () -> Unit
    ) {
        // Marks the status as complete for the anchor, so the view can show the anchor's version
        // of the end screen.
        setLiveStatus(LiveStatusView.LiveStatus.LIVE_COMPLETE, true)
        liveStatusView.mViewBinding.layoutLiveStatusEndView.apply {
            mViewBinding.ivLiveEndingClose.setOnClickListener {
                callBack.invoke()
            }
            mViewBinding.ivHeadImage.loadCircleImage(
                anchorHeadUrl,
                R.mipmap.zj_head_n_img,
                R.mipmap.zj_head_n_img
            )
            // Statistics are filled only when realTimeInfo is present; otherwise the counters keep
            // whatever the layout already shows. The watchCount, likeCount and riceBallCount
            // string parameters are not used here.
            realTimeInfo?.let {
                mViewBinding.tvViewNumber.text = it.watchCount.toString()
                mViewBinding.tvLikeNumber.text = it.likeCount.toString()
                mViewBinding.tvRiceRollNumber.text = it.riceBallCountForCurrentLive.toString()
            }
            // The return-to-room and live-action buttons are for viewers, so they are hidden on
            // the anchor's screen, and the close icon is made invisible.
            mViewBinding.returnLiveRoomTv.visibility = View.GONE
            mViewBinding.livingActionTv.visibility = View.GONE
            mViewBinding.ivLiveEndingClose.visibility = View.INVISIBLE
            if (liveStopEntity.allowSaveAsPay) {
                mViewBinding.tvSetPay.visibility = View.VISIBLE
            }
            // The minimum save duration from AppConfig is multiplied by 1000 before it is compared
            // with liveTime, and a null value counts as 0. With a minimum of 60, a 45000 live time
            // is below 60000, so the error tip shows and the set-pay button is hidden. That
            // overrides the VISIBLE set just above even when allowSaveAsPay is true.
            if (liveTime < (AppConfig.getVideoSaveMinDuration() ?: 0L) * 1000) {
                mViewBinding.liveOverErrorTipTv.visibility = View.VISIBLE
                mViewBinding.backTv.text = "确定"
                mViewBinding.tvSetPay.visibility = View.GONE
            } else {
                mViewBinding.liveOverErrorTipTv.visibility = View.GONE
                mViewBinding.backTv.text = "返回"
            }
            mViewBinding.backTv.setOnClickListener {
                callBack.invoke()
            }
            mViewBinding.tvSetPay.setOnClickListener {
                // Opens the app module's price dialog for the current vid, using an empty string
                // when none is stored, and ends the screen through callBack when the dialog calls
                // back.
                AutoService.loadAppModuleService()?.showVideoSetPriceDialog(
                    context,
                    AnchorInfoUtils.getVid() ?: ""
                ) {
                    callBack.invoke()
                }
            }
        }
    }

    fun setLiveEndData() {

    }


    /**
     * Viewer version of the end screen. callBack(true) means the user chose to return to the live
     * room; every other button passes false.
     */
    fun showUserLivingEndView(
        studioType: EVLiveStudioManager.StudioType,
        realTimeInfo: LiveStudioRealTimeInfo?,
        anchorName: String,
        anchorNickName: String,
        anchorHeadUrl: String,
        watchCount: String,
        mLiveStudioModel: LiveStudioModel,
        isFollow: Boolean?,
        context: Activity,
        owner: LifecycleOwner,
        callBack: (isReturnLive: Boolean) -> Unit,
        followClick: () -> Unit
    ) {
        setLiveStatus(LiveStatusView.LiveStatus.LIVE_COMPLETE, false)
        liveStatusView.mViewBinding.layoutLiveStatusEndView.apply {
            mViewBinding.ivLiveEndingClose.setOnClickListener {
                callBack.invoke(false)
            }
            mViewBinding.ivHeadImage.loadCircleImage(
                anchorHeadUrl,
                R.mipmap.zj_head_n_img,
                R.mipmap.zj_head_n_img
            )
            realTimeInfo?.let {
                mViewBinding.tvViewNumber.text = it.watchCount.toString()
                mViewBinding.tvLikeNumber.text = it.likeCount.toString()
                mViewBinding.tvRiceRollNumber.text = it.riceBallCountForCurrentLive.toString()
            }
            // The title text depends on whether the room was live or a replay.
            mViewBinding.liveOverTipTv.text =
                if (studioType == EVLiveStudioManager.StudioType.LIVE) "直播已结束" else "回放已结束"

            mViewBinding.backTv.setOnClickListener {
                callBack.invoke(false)
            }
            mViewBinding.returnLiveRoomTv.setOnClickListener {
                callBack.invoke(true)
            }
            mViewBinding.livingActionTv.setOnClickListener {
                callBack.invoke(false)
            }
        }
    }


    /**
     * Sends the vid and the action type as strings. Both results are ignored on the main thread.
     */
    private fun actionLiveRoomSupportOrTread(actionType: Int) {
        (OldRepository.videoSupportOrTread(arrayMapOf(
                "vid" to AnchorInfoUtils.getVid().orEmpty(),
                "type" to "${actionType}"
            ))).schedulerIOThreadToMainThread().subscribeBy(
            onError = {
            },
            onNext = {
            }
        )
    }

    /**
     * Asks the server to unlock the room with a ticket for the given vid and the current session
     * id; an empty session id is sent when none is cached. Only successful responses reach
     * callBack, and failures just show a toast.
     */
    private fun actionLiveRoomWatchByTicket(vid: String, callBack: (UserTickResultEntity)->Unit) {
        (OldRepository.WatchByTicket(arrayMapOf(
                "vid" to vid,
                "sessionid" to LoginCache.sessionId.orEmpty(),
            ))).schedulerIOThreadToMainThread().subscribeBy(
            onError = {
                it.printStackTrace()
                FastToast.show(context, "支付异常")
            },
            onNext = {
                if (it.isSuccess) {
                    callBack.invoke(it.data!!)
                } else {
                    // The server's own message is shown, using the application context rather than
                    // the manager's context.
                    FastToast.show(EVBaseNetworkClient.getApplicationContext(), it.message)
                }
            }
        )
    }

    /**
     * 开始文字浮动动画
     */
    private fun startTranslateAnimation(targetView: View) {
        // Moves the view down by 16 dp while fading it from opaque to transparent over 1.5
        // seconds.
        val translationY =
            PropertyValuesHolder.ofFloat(
                "translationY",
                0f,
                DpUtils.dp2px(targetView.context, 16f).toFloat()
            )
        val alpha =
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val animator =
            ObjectAnimator.ofPropertyValuesHolder(targetView, translationY, alpha)
        animator.setDuration(1500)
        // The view is made visible when the animation starts and removed from the layout when it
        // ends, so it is shown only during the animation; a cancel leaves the visibility as it
        // was.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                targetView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                targetView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

}
