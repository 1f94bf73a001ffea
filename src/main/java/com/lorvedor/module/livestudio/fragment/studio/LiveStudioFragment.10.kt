package com.lorvedor.module.livestudio.fragment.studio

import android.view.View
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.HourUser
import com.talteren.network.response.UserInfoEntity

/**
 * Watcher-side live room screen; it implements the studio, player, comment and user-info listener
 * interfaces itself so it can be handed to collaborators as the callback target.
 */
open class LiveStudioFragment :
    BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener, ILiveStudioCommentReplyListener {

    private val TAG = LiveStudioFragment::class.java.simpleName


    private var fansType = 0
    private val listGuardOptions: MutableList<GuardianOptions> = mutableListOf()

    protected var mViewBinding: FragmentLiveStudioBinding? = null
    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
    private var mLiveRoomActivityManager: LiveRoomLiveActivityManager? = null

    internal var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null
    /**
     * Built with the application context rather than the fragment's, with this fragment as its
     * listener.
     */
    private val mWatcherManager = WatcherManager(EVBaseNetworkClient.applicationContext, this)

    private var mCommentType = 0

    /**
     * Requires login, then a fansType above zero, before switching to the fan channel. The fan tab
     * is disabled once selected and the public tab re-enabled, so only the other tab stays
     * clickable.
     */
    private fun onFansChannelClick(fragment: LiveStudioFragment, view: View) {
        if (needJumpToLogin(fragment.context)) return
        if (fragment.fansType <= 0) {
            FastToast.show(view.context, "开通粉丝团才能在粉丝团频道发言哦")
            return
        }
        fragment.mIncludeLiveStudioViewsBinding?.let {
            it.tvPublicChannel.isEnabled = true
            it.tvPublicChannel.isChecked = false
            it.tvFansChannel.isEnabled = false
            it.tvFansChannel.isChecked = true
            it.ivFansChannelNewMsgHint.visibility = View.GONE
            it.liveStudioCommentListView.visibility = View.GONE
            it.liveStudioFansCommentListView.visibility = View.VISIBLE

        }
        // Type 1 marks the fan channel; it is set even when the views binding is null.
        fragment.mCommentType = 1
    }


    /**
     * A successful response is appended to listGuardOptions without clearing, so each repeated
     * call adds the options again. Errors leave the list unchanged.
     */
    private fun getGuardOptions() {
        RxJavaObservableUtil.schedulerIOThreadToMainThread(GiftRepository.guardianOptions(LoginCache.getName()))
            .subscribe(object :
                CustomObserver<GuardianOptionsResponse, Any>(
                    EVBaseNetworkClient.applicationContext
                ) {
                override fun onSuccess(t: GuardianOptionsResponse) {
                    t.list?.let { listGuardOptions.addAll(it) }
                }

                override fun onOtherError(e: Throwable) {

                }

                override fun onFail(e: FailResponse<Any>) {

                }

            })
    }


    /**
     * Copies anchor data into both AnchorInfoUtils and mLiveStudioParams. The vid comes from
     * mLiveStudioParams, not from userInfoEntity.
     */
    override fun onAnchorInfo(userInfoEntity: UserInfoEntity) {
        super.onAnchorInfo(userInfoEntity)
        mViewBinding?.clearView?.setIDHint("ID:" + userInfoEntity.name)
        mViewBinding?.liveStudioEmptyView?.setAnchorAvatar(userInfoEntity.avatar)
        Logger.i(TAG, "收到主播信息  userInfoEntity = $userInfoEntity")
        Logger.i(TAG, "收到主播信息  userInfoEntity nickname = ${userInfoEntity.nickname}")
        Logger.i(TAG, "收到主播信息  userInfoEntity avatar = ${userInfoEntity.avatar}")
        AnchorInfoUtils.setAnchorName(userInfoEntity.name)
        AnchorInfoUtils.setVid(mLiveStudioParams.vid)
        AnchorInfoUtils.setAvatar(userInfoEntity.avatar)
        AnchorInfoUtils.setNickName(userInfoEntity.nickname)
        AnchorInfoUtils.setFansGroupName(userInfoEntity.fansGroupName)
        AnchorInfoUtils.setFansGroupLevel(userInfoEntity.fansGroupLevel)
        AnchorInfoUtils.setFansGroupType(userInfoEntity.fansGroupType)
        mLiveStudioParams.anchorNickname = userInfoEntity.nickname
        mLiveStudioParams.anchorAvatar = userInfoEntity.avatar
        mLiveStudioParams.vid = mLiveStudioParams.vid
        mLiveStudioParams.anchorName = userInfoEntity.name
        mLiveStudioParams.anchorFansGroupName = userInfoEntity.fansGroupName
        mLiveStudioParams.anchorName = userInfoEntity.name
        mLiveStudioParams.anchorFansGroupLevel = userInfoEntity.fansGroupLevel
        mLiveStudioParams.anchorFansGroupType = userInfoEntity.fansGroupType

        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setIsRecording(false)
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.isAnchor(false)
        userInfoEntity.nickname?.let {
            // While the empty view is visible, a fixed placeholder title replaces the nickname;
            // nothing is set when nickname is null.
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setTitleStr(if (mViewBinding?.liveStudioEmptyView?.visibility == View.VISIBLE) "未开播" else it)
        }
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setInfoStr("ID:" + userInfoEntity.name)
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setAnchorInfo(
            userInfoEntity.name,
            userInfoEntity.avatar
        )
        // The gift user lookup runs only when the name is non-null.
        userInfoEntity.name?.let {
            giftModel.getSimpleUserInfo(it)
        }
        mLiveRoomActivityManager?.initLiveActivityBottomData(
            mLiveStudioParams.vid,
            userInfoEntity.name,
            false
        )

        mLiveStudioBottomBarManager?.setGiftParams(
            userInfoEntity.name,
            userInfoEntity.avatar,
            userInfoEntity.nickname
        )
        mLiveStudioBottomBarManager?.setCopyUrl(userInfoEntity.shareUrl)
    }


    /**
     * Swaps ranks 1 and 3; any other index is returned unchanged.
     */
    fun setTop3Index(index: Int): Int {
        // For example, 1 gives 3, 3 gives 1, and 2 or 0 come back as given.
        var result: Int
        when (index) {
            1 -> {
                result = 3
            }
            3 -> {
                result = 1
            }
            else -> {
                result = index
            }
        }
        return result
    }

    private var hourUser: HourUser? = null

    private fun nsUserOper(hourUser: HourUser?) {
        this.hourUser = hourUser

        hourUser?.apply {
            if (System.currentTimeMillis() < endTime) {
                (System.currentTimeMillis() - startTime).let {

                }
            }
        }

    }



    override fun onUserJoinedStudio() {
    }


    /**
     * Clears the shared anchor info that onAnchorInfo and onStudioOpen fill.
     */
    override fun onUserLeftStudio() {
        Logger.e("收到主播信息", "LiveStudioFragment --- onUserLeftStudio ")
        AnchorInfoUtils.release()
    }

    /**
     * Refills AnchorInfoUtils from mLiveStudioParams, which onAnchorInfo populated, because
     * onUserLeftStudio releases it.
     */
    override fun onStudioOpen(vid: String?) {
        Logger.i(TAG, "onStudioOpen vid = $vid")
        Logger.e("收到主播信息", "LiveStudioFragment --- onStudioOpen开始赋值")
        AnchorInfoUtils.setAnchorName(mLiveStudioParams.anchorName)
        AnchorInfoUtils.setVid(mLiveStudioParams.vid)
        AnchorInfoUtils.setAvatar(mLiveStudioParams.anchorAvatar)
        AnchorInfoUtils.setNickName(mLiveStudioParams.anchorNickname)
        Logger.e("收到主播信息", "LiveStudioFragment --- onStudioOpen赋值完成")
        // The task refresh runs only while the fragment is attached.
        if (isAdded) {
            mLiveStudioAnchorTaskModel.refreshAuthorTask()
        }
    }

    /**
     * Every close step runs inside try; an exception is only printed, and finally pauses the
     * player again so playback stops even if an earlier step threw.
     */
    override fun onStudioClose(vid: String?) {
        try {
            Logger.i(TAG, "onStudioClose vid = $vid")
            // The message looper is paused before leaving the studio.
            mWatcherManager.onPauseMessageLooper()
            mWatcherManager.leaveStudio()
            mLiveStudioBottomBarManager?.setStartFreeGiftCountDownTarget(true)
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.getWishViewContainer()
                ?.resetResource()
            mViewBinding?.evMediaPlayerView?.run {
                setActive(false)
                pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mViewBinding?.evMediaPlayerView?.pause()
        }
    }

    /**
     * Close runs first so the player is paused before release frees it.
     */
    override fun onStudioDestroy(vid: String?) {
        onStudioClose(vid)
        mViewBinding?.evMediaPlayerView?.release()
    }

    override fun onShowUserInfo(name: String?, isMystery: Boolean?) {
        // A null or empty name opens no user card.
        if (name.isNullOrEmpty()) {
            return
        }
        AutoService.loadAppModuleService()?.userShow(childFragmentManager, name, false, isMystery)
    }

    private fun mmdCheck() {
    }

    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment?) {
        mViewBinding?.inputPanelView?.showReply(iLiveStudioComment?.name, iLiveStudioComment?.nickname, iLiveStudioComment?.commentId)
    }
}
