package com.lorvedor.module.livestudio.fragment.studio

import android.view.View
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.EVLiveStudioManager.StudioType
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.KickUserResultDialog
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.live.watcher.view.EVMediaPlayerView

open class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener, EVMediaPlayerView.IMediaPlayerStatusMonitor, OnCommentEditorListener,
    IUserStudioActionListener, ILiveStudioUserInfoClickListener , ILiveStudioCommentReplyListener {

    companion object {
        private val TAG = LiveStudioFragment::class.java.simpleName
    }

    private var isManager = false

    private var isPrepared = false

    private var mCompensationPriceDifference: String? = null

    internal var mLiveStatusManager: LiveStatusManager? = null

    internal var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null

    private var mLiveStudioPKManager: LiveStudioPKManager? = null

    private var mLiveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null

    private var mLiveStudioRedEnvelopeManager: LiveStudioRedEnvelopeManager? = null

    private var mLiveStudioWatcherLayoutManager: LiveStudioWatcherLayoutManager? = null

    private var mPlayUrl: String? = null

    private var shouldShowEndView = false

    private var mViewBinding: FragmentLiveStudioBinding? = null

    private var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    private var studioType: StudioType? = null
    private var retryCount = 0

    private var riceBallCount = 0L


    /**
     * Called when the studio is ready: stores the stream and anchor data, sets up the red envelope
     * and PK views, then starts playback or payment by permission.
     */
    override fun onLiving(
        studioPermission: LivePermission,
        vid: String?,
        anchorInfo: AnchorInfo?,
        paidInfo: PaymentEntity?,
        playUrl: String?,
        isManager: Boolean,
        isHorizontal: Boolean,
        isLiving: Boolean,
        isPK: Boolean,
    ) {
        if (isHorizontal) {
            mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.ibScreen?.visibility =
                View.VISIBLE
            mLiveStudioWatcherLayoutManager?.changeLiveRoomMiddleRightRecyclerIsShow()
        }
        // Work above this check runs even when the fragment is not attached; everything after it
        // needs the fragment added.
        if (!isAdded) return
        isPrepared = true
        Logger.i(
            TAG,
            "onLiving($vid, $anchorInfo, $paidInfo, $playUrl, $isManager, $isHorizontal)====$studioType"
        )

        vid?.let { mLiveStudioParams.vid = it }
        mPlayUrl = playUrl
        mLiveStudioParams.vid = vid.orEmpty()
        mLiveStudioParams.streamerUrl = playUrl
        mLiveStudioParams.anchorName = anchorInfo?.name
        mLiveStudioParams.anchorAvatar = anchorInfo?.avatar
        mLiveStudioParams.anchorNickname = anchorInfo?.nickname
        this.isManager = isManager
        AnchorInfoUtils.setStreamUrl(playUrl)
        AnchorInfoUtils.setMovie(isHorizontal)
        mLiveStudioParams.streamerUrl = playUrl
        mLiveStudioParams.isMovie = isHorizontal
        setLivingViews(isLiving)
        //红包
        mLiveStudioRedEnvelopeManager =
            mIncludeLiveStudioViewsBinding?.anchorRedEnvelopeView?.let {
                // The manager is created only when both the envelope view and the rain container
                // exist; otherwise the field becomes null.
                getMViewBinding()?.layoutRainyEnvelopContainer?.let { rainyEnvelopViewContainer ->
                    LiveStudioRedEnvelopeManager(
                        childFragmentManager, vid,
                        it,
                        rainyEnvelopViewContainer, context
                    )
                }
            }
        //主播
        mLiveStudioAnchorTaskModel.anchorName = mLiveStudioParams.anchorName
        refreshAnchorInfo(mLiveStudioParams.anchorName)
        if (isPK) { // 是否是PK中
            // While PK is running the lucky view is raised above the other children of the root.
            mViewBinding?.root?.bringChildToFront(mIncludeLiveStudioViewsBinding?.receiveLuckyView)
            mLiveStudioPKManager?.hideOppositeAnchorViewIfPKing()
        }

        when (studioPermission) {
            LivePermission.PAID -> {
                // Three paths: a manager with no payment info plays at once, any payment info
                // shows the payment view, and no payment info for a non-manager is treated as
                // already paid.
                if (isManager && null == paidInfo) {
                    FastToast.show(applicationContext, "您是管理员，可以直接观看。")
                    startWatcher()
                    mViewBinding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
                    mLiveStudioBottomBarManager?.configBottomBarUI(mLiveStudioParams.isLiving)
                    startRenderCountDown()
                } else if (null != paidInfo) {
                    // The payment view is shown only inside the assets callback, so it waits for
                    // the user's assets to load.
                    mUserModel.assets {
                        mLiveStatusManager?.showPaymentView(
                            vid,
                            anchorInfo,
                            paidInfo.apply {
                                // Mutates paidInfo in place before handing it on: ticket payment
                                // stays allowed only when the stream is not live, e.g. true &&
                                // !true gives false.
                                isSupportTicket = isSupportTicket && !isLiving
                            },
                            mCompensationPriceDifference,
                            isLiving,
                            { Logger.i(TAG, "onPaySuccess: $paidInfo") },
                            { Logger.i(TAG, "onPayCancel: $vid") },
                            { Logger.i(TAG, "onPayResult: $it") }
                        )
                    }
                } else {
                    FastToast.show(applicationContext, "您已支付成功，可以进行观看了。")
                    startWatcher()
                    mViewBinding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
                    mLiveStudioBottomBarManager?.configBottomBarUI(mLiveStudioParams.isLiving)
                    startRenderCountDown()
                }
            }

            else -> {
                startWatcher()
                mViewBinding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
                mLiveStudioBottomBarManager?.configBottomBarUI(mLiveStudioParams.isLiving)
                startRenderCountDown()
            }
        }

        mLiveStudioModel.livingTime()
    }

    override fun onKickedOut(content: String?) {
        Logger.i(TAG, "onKickedOut.......")
        mLiveStudioParams.isLiving = false
        // Closing the dialog leaves the screen through the activity's back handling; a null
        // message falls back to the default text.
        KickUserResultDialog(requireActivity(), 3, content ?: "您暂时不能观看此直播") {
            activity?.onBackPressed()
        }.show()
    }

    override fun onVideoSaving() {
        Logger.i(TAG, "onVideoSaving")
        // Each end-type callback sets this flag before refreshing, so the refresh can show the end
        // view.
        shouldShowEndView = true
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
    }

    override fun onLiveComplete(
        vid: String?,
        anchorInfo: AnchorInfo?,
        paidInfo: Any?,
        playUrl: String?,
        isManager: Boolean,
        isHorizontal: Boolean
    ) {
        Logger.d(TAG, "直播已结束-onLiveComplete $anchorInfo")
        shouldShowEndView = true
        // Clears the stored stream URL so the ended stream's URL is not kept.
        AnchorInfoUtils.setStreamUrl(null)
        mLiveStudioParams.streamerUrl = null
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
    }

    override fun onVideoNotExistent(message: String) {
        shouldShowEndView = true
        refreshLiveStudioInfo(
            mLiveStudioParams.isLiving,
            mLiveStudioParams.vid
        )
    }

    override fun onErrorAndExitLiveStudio() {
        shouldShowEndView = true
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
    }


    override fun onMediaPlayerRenderingSuccess() {

        mLiveStatusManager?.showLivingView()

        // PK status is refreshed only for live studios, not playback.
        if (studioType == StudioType.LIVE) {
            mLiveStudioPKManager?.refreshPKStatus(mLiveStudioParams.vid)
            mLiveStudioWatcherLayoutManager?.refreshPKStatus(mLiveStudioParams.vid)
        }
        mViewBinding?.liveStudioStartLoading?.visibility = View.GONE
        // Cancels the countdown started in onLiving once the first frame renders.
        disposeRenderCountDown()
    }

    override fun onMediaPlayerLoadingStart() {
        mViewBinding?.liveStudioStartLoading?.visibility = View.VISIBLE
    }

    override fun onMediaPlayerLoadingEnd() {
        mViewBinding?.liveStudioStartLoading?.visibility = View.GONE
    }

    override fun onMediaPlayerPlayComplete() {
        Logger.d(TAG, "播放完成-onMediaPlayerPlayComplete")
        goEndView()
    }

    override fun onMediaPlayerPlayError() {
        if (studioType != StudioType.PLAY_BACK) {
            // Non-playback errors re-run prepareLiveStudio up to 3 times, which calls onLiving
            // again; playback goes straight to the end flow.
            if (retryCount < 3) {
                retryCount++
                activity?.let {
                    EVLiveStudioManager.prepareLiveStudio(
                        it,
                        mLiveStudioParams.vid,
                        getStudioType(),
                        this@LiveStudioFragment
                    )
                }
                // Returning here keeps the end view from showing while a retry is pending.
                return
            }
        }
        shouldShowEndView = true
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
    }

    override fun onMediaPlayerStatusMonitor(status: String?) {
        WatcherNotification.getInstance()
            .updateStatus(mLiveStudioParams.vid, status)
    }

    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        mLiveStudioRealTimeInfo = liveStudioRealTimeInfo
        if (studioType == StudioType.PLAY_BACK) {
            // Playback always shows a watcher count of 1 instead of the reported count.
            mIncludeLiveStudioViewsBinding?.tvWatcherCount?.text = "1"
        } else {
            mIncludeLiveStudioViewsBinding?.tvWatcherCount?.text =
                liveStudioRealTimeInfo.watchingUserCount.toString()
        }
        riceBallCount = liveStudioRealTimeInfo.riceBallCount

        mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.text =
            liveStudioRealTimeInfo.riceBallCount.toString()

        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setBgProgress(liveStudioRealTimeInfo.alp)

        // 根据是否直播和直播状态来判断
        if (mLiveStudioParams.isLiving) {
            // Only a LIVE studio that is still marked living reacts to a non-LIVING status; the
            // isEnd check keeps goEndView from running on every update.
            if (LiveStatus.LIVING != liveStudioRealTimeInfo.liveStatus) {
                when (studioType) {
                    StudioType.LIVE -> {
                        if (mViewBinding?.liveStatusView?.isEnd != true) {
                            goEndView()
                        }

                    }

                    else -> Unit
                }
            }
        }
    }


}
