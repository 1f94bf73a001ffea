package com.lorvedor.module.livestudio.fragment.studio

import android.view.View
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ContributionListDialog
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightWatcherComponentManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.model.AnchorTaskProgress
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.getReportReasonInfo
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.util.showReportVideoDialog
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.livedatabus.ShutUpParameter
import com.talteren.network.response.FollowFriendEntity
import com.luck.picture.lib.tools.DoubleUtils

//直播间界面
class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener, IUserStudioActionListener,
    ILiveStudioUserInfoClickListener, ILiveStudioCommentReplyListener {
    protected var mViewBinding: FragmentLiveStudioBinding? = null
        get() {
            // The getter unwraps with !!, so reading this before it is assigned throws a
            // NullPointerException; a `?.` at the call site does not guard against that.
            return field!!
        }
        private set

    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
        get() {
            // Same rule as mViewBinding: reading this before assignment throws, whatever `?.` the
            // caller uses.
            return field!!
        }
        private set
    internal var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null

    private var mLiveRoomMiddleRightComponentManager: LiveRoomMiddleRightWatcherComponentManager? =
        null
    private var studioEntity: StudioEntity? = null

    /**
     * 直播间的座位信息
     */
    private var seatInfoEntity: SeatInfoEntity? = null

    private var riceBallCount:Long = 0


    private fun onBackClick(it: View) {
        activity?.onBackPressed()
    }

    private fun onContributionClick(it: View) {
        //防抖逻辑
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        // Stops here whenever needJumpToLogin returns true.
        if (needJumpToLogin(context)) {
            return
        }
        // A missing anchor name is passed as an empty string.
        val anchorName = mLiveStudioParams.anchorName ?: ""
        val dialog = ContributionListDialog(mLiveStudioParams.vid, anchorName, false)
        // The count is passed as its decimal string, for example 120 becomes "120".
        dialog.show(childFragmentManager, "dialog", "$riceBallCount")
        AnchorInfoUtils.setAudience(GsonUtils.toJson(robotList))
    }

    /**
     * 任务按钮
     */
    private fun onAnchorTaskClick(it: View) {
        if (needJumpToLogin(context)) {
            return
        }
        mLiveStudioAnchorTaskModel.showAnchorTaskDialog(childFragmentManager)
    }

    private fun onAnchorTaskProgress(it: AnchorTaskProgress) {
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorAssignmentView?.setAnchorTaskProgress(
            it.progress,
            it.total
        )
    }

    /**
     * 打开或者关闭禁言的观察回掉
     */
    private fun onShutUpParameter(it: ShutUpParameter) {
        // Bus events still reach fragments that are not in the foreground; this returns early so
        // only the resumed fragment acts on them.
        if (!isResumed)//如果没有显示在前台，那么不处理业务
            return
        val appModuleService = AutoService.loadAppModuleService()
        // The `?: return` operands are evaluated before the call, so a missing context or hcsIp
        // leaves the method without calling chatLiveOwnerShutUp. A missing port is passed as ""
        // instead. The flag passed is the inverse of isShutUp.
        appModuleService?.chatLiveOwnerShutUp(
            context ?: return,
            it.targetUserName,
            !it.isShutUp,
            mLiveStudioParams.vid ?: "",
            getStudioEntity()?.hcsIp ?: return,
            getStudioEntity()?.hcsPort ?: ""
        )
    }

    /**
     * 移除观众
     */
    private fun onWatcherRemoved(it: String?) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.removeWatcher(it)
    }

    /**
     * 关注或取关主播
     */
    private fun onFollowAnchorChanged(it: IsFollowAnchorParameter) {
        if (!isResumed)//如果没有显示在前台，那么不处理业务
            return
        // Follow events for other anchors are ignored, so only this room's anchor view changes.
        if (it.anchorName == mLiveStudioParams.anchorName) {
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.isFollow(it.isFollow)
        }
    }

    /**
     * 用户举报
     */
    private fun onUserReportRequested(it: String) {
        if (!isResumed)
            return
        getReportReasonInfo(requireContext(), it) {}
    }

    /**
     * 视频举报
     */
    private fun onVideoReportRequested(it: String?) {
        if (!isResumed)
            return
        Logger.d("LiveDataBusX+ ${mLiveStudioParams.vid} ${mLiveStudioParams}.vid", "用户弹窗举报直播间")
        // Without a vid no report dialog is shown.
        mLiveStudioParams.vid?.let {
            val dialog = showReportVideoDialog(requireContext(), it)
            dialog?.show()
        }
    }

    /**
     * 礼物显示
     */
    private fun onGiftWebInfo(it: GiftBridgeHandler.GiftWebInfo) {
        if (isResumed) {
            mLiveStudioBottomBarManager?.showGiftBoxDialog(it.id)
        }
        // The web dialog is dismissed even when not resumed, while the gift box only opens for the
        // resumed fragment.
        WebViewBottomDialog.dismissNowDialog()
    }

    private fun onAtParameter(it: AtParameter) {
        if (isResumed) {
            mViewBinding?.inputPanelView?.showWithAt(it.name, it.targetUserName)
        }
    }

    /**
     * 开启免费礼物倒计时
     */
    private fun onFreeGiftCountDown(it: Any?) {
        // The null check makes the flag and the countdown start together, or not at all.
        if (mLiveStudioBottomBarManager != null) {
            mLiveStudioBottomBarManager?.setStartFreeGiftCountDownTarget(true)
            mLiveStudioBottomBarManager?.startMuaCountDown()
        }
    }

    /**
     * Updates the status of the logged-in user's own entry; the result callback is ignored.
     */
    private fun onWatcherStatusPrimary(it: Int?) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
            LoginCache.name,
            it,
            { _, _ -> }
        )
    }


    private fun onWatcherStatusSecondary(it: Int?) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
            LoginCache.name,
            it,
            { _, _ -> }
        )
    }


    private fun onWatcherStatusTertiary(it: Int?) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
            LoginCache.name,
            it,
            { _, _ -> }
        )
    }


    /**
     * 简单用户信息查询
     */
    private fun onSimpleUserFollowed(it: SimpleUserInfo) {
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.isFollow(it.followed)
    }


    /**
     * 关注好友工作
     */
    private fun onFollowFriend(it: FollowFriendEntity) {
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.isFollow(it.data)
    }

    /**
     * 观看任务状态
     */
    private fun onWatchTaskData(it: WatchTaskData) {
        if (it.watchTask.status==3){
        }else if (it.getAllStatus()){
        }
    }


    /** 离开房间 */
    private fun onFinishClick(it: View) {
        activity?.finish()
    }


    private var hourUser: HourUser? = null
    private fun onUserOperRefresh(it: String?) {
        nsUserOper(hourUser)
    }
    /**
     * 房间信息查询
     */
    private fun onRoomInfoLoaded(it: RoomInfoEntity) {
        // A response without seat_info keeps the previously stored seat info rather than clearing
        // it.
        if (it.seat_info!=null){
            seatInfoEntity = it.seat_info
        }


        mLiveRoomMiddleRightComponentManager?.configureLiveSoloIconVisibilityByApi(it.solo_data)

    }


    /**
     * 年度贡献榜top3用户
     */
    private fun onYearTop3Loaded(it: ArrayList<ContributionMember>) {
        // The list is stored before the per-member updates. Each member's index is then applied as
        // the watcher status for that user name.
        contributionYearTop3List = it
        it.forEach {
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                it.user?.name,
                it.index, { _, _ -> })
        }
    }


    /**
     * 全部贡献榜top3用户
     */
    private fun onAllTop3Loaded(it: ArrayList<ContributionMember>) {
        // Same order as the yearly list: store first, then push each member's index to the watcher
        // list.
        contributionAllTop3List = it
        it.forEach {
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                it.user?.name,
                it.index, { _, _ -> }
            )
        }
    }
}
