package com.lorvedor.module.livestudio.fragment.studio

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.LiveRoomWatcherActivityFlag
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.bridge.utils.AppLocalConfig
import io.reactivex.disposables.Disposable

// Fragment that hosts a live studio room for a watcher.
open class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor, OnCommentEditorListener, IUserStudioActionListener,
    ILiveStudioUserInfoClickListener, ILiveStudioCommentReplyListener {

    private var isPrepared = false
    internal var mCountDownDisDisposable: Disposable? = null
    private var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
    internal var mLiveStatusManager: LiveStatusManager? = null
    internal var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null
    private var mLiveStudioWatcherLayoutManager: LiveStudioWatcherLayoutManager? = null
    private var mViewBinding: FragmentLiveStudioBinding? = null
    private var priceCountDownDialog: ChangeLivePriceCountDownDialog? = null
    private val mWatcherManager = WatcherManager(EVBaseNetworkClient.applicationContext, this)
    private var studioType: EVLiveStudioManager.StudioType? = null

    private var mLiveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null

    private fun startWatcher() {
        // Room info is refreshed before the watcher starts for the same vid.
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
        mWatcherManager.startWatcher(mLiveStudioParams.vid, mLiveStudioParams.isLiving)
    }

    protected fun goEndView() {
        Logger.e("收到主播信息", "goEndView ------------ ")
        Logger.e("收到主播信息", "主播昵称：${mLiveStudioParams.anchorNickname}，主播易播号：${mLiveStudioParams.anchorName}，主播头像：${mLiveStudioParams.anchorAvatar}")
        //将竖屏状态定值为竖屏
        if (PhoneUtils.isHorizontal(requireActivity())) {//横屏切为竖屏显示
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Marking the room as not living makes the next onResume show the empty view and start the
        // watcher instead of preparing the studio.
        mLiveStudioParams.isLiving = false
        mLiveStudioBottomBarManager?.disposableMuaCountDown()
        mLiveStatusManager?.showUserLivingEndView(
            studioType,
            mLiveStudioRealTimeInfo,
            mLiveStudioParams.anchorName ?: "",
            mLiveStudioParams.anchorNickname ?: "",
            mLiveStudioParams.anchorAvatar ?: "",
            mLiveStudioRealTimeInfo?.watchCount.toString(),
            mLiveStudioModel,
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.isFollow,
            requireActivity(), this, {
                //重新播放 or 查看其他类似直播
                if (it) {
                    // finish() does not detach the fragment at once, so requireActivity() below
                    // still returns the host when the room is reopened for the same anchor.
                    activity?.finish()
                    LiveStudioManager.startUserLiveStudioActivity(
                        requireActivity(),
                        mLiveStudioParams.anchorName
                    )
                } else {
                    // Anchor info is released and the close is reported before the activity
                    // finishes.
                    AnchorInfoUtils.release()
                    onStudioClose(mLiveStudioParams.vid)
                    activity?.finish()
                }
            }, {
                //关注
                if (!needJumpToLogin(activity)) {
                    mFollowFriendModel.followFriend(
                        mLiveStudioParams.anchorName ?: "",
                        mLiveStudioParams.vid ?: "", { }
                    )
                }
            })
    }

    private fun initClearScreenLayout() {
        //设置滑动清屏控件的属性
        mViewBinding?.clearScreenLayout?.apply {
            getMViewBinding()?.apply {
                clClearableViews?.let { addClearViewsParent(it) }
                liveStudioPkView?.let { addClearViewsParent(it) }
            }
            slideDirection = LiveStudioClearScreenLayout.SlideDirection.LEFT
        }
        //设置清屏回调监听器
        mViewBinding?.clearScreenLayout?.setOnSlideListener(object :
            LiveStudioClearScreenLayout.OnSlideClearListener {
            override fun onCleared() {
                getMViewBinding()?.clearView?.visibility = View.VISIBLE
            }

            override fun onRestored() {
                getMViewBinding()?.clearView?.visibility = View.GONE
            }
        })


    }

    override fun onStart() {
        super.onStart()
        Logger.d("lylife-${mLiveStudioParams.vid}", "onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.d("lylife-${mLiveStudioParams.vid}", "onStop")
    }

    override fun onResume() {
        super.onResume()
        Logger.d("lylife-${mLiveStudioParams.vid}", "onResume")
        // The e-coin balance is read again on each resume, but only for a visible paid-live status
        // view.
        if (mViewBinding?.liveStatusView != null && mViewBinding?.liveStatusView?.visibility == View.VISIBLE && mViewBinding?.liveStatusView?.isPaidLive == true) {
            mViewBinding?.liveStatusView?.apply {
                myECoinBalance = AppLocalConfig.getAsset().getEcoin()
            }
        }
        // An open price countdown dialog also gets the balance from that same read.
        priceCountDownDialog?.let {
            if (it.isShowing) {
                it.updateCoin(AppLocalConfig.getAsset().getEcoin())
            }
        }

        mViewBinding?.evMediaPlayerView?.apply {
            setActive(true)
            resume()
        }

        // While live, prepareLiveStudio runs only when isPrepared is false, so a resume after
        // preparing does not prepare the studio again. onDestroy clears isPrepared.
        if (mLiveStudioParams.isLiving) {
            if (isPrepared) {
                return
            } else {
                mViewBinding?.liveStudioEmptyView?.visibility = View.GONE
                activity?.apply { EVLiveStudioManager.prepareLiveStudio(this, mLiveStudioParams.vid, getStudioType(), this@LiveStudioFragment) }
            }
        } else {
            // When not live, the empty view stays visible while the studio status is polled and
            // the watcher waits for the anchor to start.
            mViewBinding?.liveStudioEmptyView?.visibility = View.VISIBLE

            startCheckEmptyStudioStatus(mLiveStudioParams.vid)

            startWatcher()

        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d("lylife-${mLiveStudioParams.vid}", "onPause")
        // The flag is one-shot: playback pauses only when it is set, and it is reset here so later
        // pauses leave the player running.
        if (LiveRoomWatcherActivityFlag.shouldPauseLiveRoomMediaPlay) {
            mViewBinding?.evMediaPlayerView?.pause()
            LiveRoomWatcherActivityFlag.shouldPauseLiveRoomMediaPlay = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onStudioDestroy(mLiveStudioParams.vid)
        Logger.d("lylife-${mLiveStudioParams.vid}", "onDestroy")
        isPrepared = false
        // The bottom bar manager is unregistered for this vid so it stops receiving room messages
        // after destroy.
        EVLiveStudioMessageMonitor.instance.unregister(mLiveStudioBottomBarManager, mLiveStudioParams.vid)
        // The countdown is disposed only if one exists and is still running.
        if (mCountDownDisDisposable != null && mCountDownDisDisposable?.isDisposed == false) {
            mCountDownDisDisposable?.dispose()
        }

        // The player is deactivated before release, mirroring setActive(true) in onResume.
        mViewBinding?.evMediaPlayerView?.apply {
            setActive(false)
            release()
        }

        disposeRenderCountDown()
    }

    /**
     * When the anchor starts, the empty view is hidden and the studio is prepared with the vid
     * from the event.
     */
    override fun onAnchorLiveBeginEvent(vid: String) {
        super.onAnchorLiveBeginEvent(vid)
        mViewBinding?.liveStudioEmptyView?.visibility = View.GONE
        activity?.apply { EVLiveStudioManager.prepareLiveStudio(this, vid, getStudioType(), this@LiveStudioFragment) }
        mWatcherManager.startWatcher(vid)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mLiveStudioWatcherLayoutManager?.changeLiveRoomMiddleRightRecyclerIsShow()
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // INVISIBLE hides the corner view in landscape but keeps its layout space.
                mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.INVISIBLE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.VISIBLE
            }
        }
    }

}
