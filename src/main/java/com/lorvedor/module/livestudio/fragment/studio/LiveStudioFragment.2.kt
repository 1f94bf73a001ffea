package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.interfaces.OnGiftSendCallback
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.livedatabus.ShutUpParameter
import org.greenrobot.eventbus.EventBus

/**
 * Watcher-side live room screen. Each helper manager is created only when its bindings exist, so
 * every one is nullable and is added as a lifecycle observer only if it was built.
 */
class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor, OnCommentEditorListener, IUserStudioActionListener,
    ILiveStudioUserInfoClickListener, ILiveStudioCommentReplyListener {
    private var mViewBinding: FragmentLiveStudioBinding? = null

    private val mWatcherManager = WatcherManager(EVBaseNetworkClient.applicationContext, this)

    private var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    //直播时间，直播状态管理
    internal var mLiveStatusManager: LiveStatusManager? = null

    //直播底部菜单栏管理
    internal var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null

    //直播PK管理
    private var mLiveStudioPKManager: LiveStudioPKManager? = null

    //直播公告
    private var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager? = null

    //评论消息公告
    private var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager? = null

    //直播的房间活动
    private var mLiveRoomActivityManager: LiveRoomLiveActivityManager? = null

    //抢麦管理
    private var mLiveStudioGrabSeatManager: LiveStudioGrabSeatManager? = null

    private var studioType: EVLiveStudioManager.StudioType? = null

    private lateinit var giftSendCallback: OnGiftSendCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the bottom bar to show the items meant for the watcher role.
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.configItemViewVisibility(Action.WATCHER)
        lifecycle.addObserver(mWatcherManager)
        mViewBinding?.inputPanelView?.let {
            lifecycle.addObserver(it)
        }
        lifecycle.addObserver(mLiveStudioSoloWatcherManager)
        mLiveStudioPKManager = mViewBinding?.let {
            LiveStudioPKManager(
                activity as FragmentActivity,
                this,
                it.liveStudioPkView,
                null,
                false,
                it.groupHidePk,
                it.ivPkDoubleModeHidePkVoice
            )
        }
        // Registered only when the PK manager was built, which needs mViewBinding.
        mLiveStudioPKManager?.let {
            lifecycle.addObserver(it)
        }
        mLiveStudioLoudspeakerManager = mViewBinding?.let {
            // Needs both bindings; the game runway click opens the game selection dialog through
            // the bottom bar manager, assigned later but read only when clicked.
            mIncludeLiveStudioViewsBinding?.let { it1 ->
                LiveStudioLoudspeakerManager.init(
                    activity,
                    it1.liveStudioLoudspeakerView,
                    it.topRankLoudspeaker,
                    false,
                    it.viewGiftFloating
                ).also { _ ->
                    it1.liveStudioLoudspeakerView.bindGameRunwayClickListener {
                        mLiveStudioBottomBarManager?.showGameSelectionDialog()
                    }
                }
            }
        }
        mLiveStudioLoudspeakerManager?.let {
            lifecycle.addObserver(it)
        }

        mLiveStudioExtraCommentManager = mIncludeLiveStudioViewsBinding?.let {
            LiveStudioExtraCommentManager.init(
                activity,
                it.liveStudioCommentListView,
                false
            )
        }
        mLiveStudioExtraCommentManager?.let {
            lifecycle.addObserver(it)
        }

        //初始化视频视图
        mViewBinding?.let { mWatcherManager.setMediaPlayerView(it.evMediaPlayerView) }
        // This fragment receives the watcher manager's studio actions and the player's status
        // changes.
        mWatcherManager.setUserStudioActionListener(this)
        mViewBinding?.evMediaPlayerView?.setMediaPlayerStatusMonitor(this)

        mViewBinding?.inputPanelView?.setOnCommentEditorListener(this)


        // The bottom bar manager needs both bindings, and giftSendCallback must already be set
        // here and at the room activity manager, since reading an uninitialized lateinit throws
        // UninitializedPropertyAccessException.
        mLiveStudioBottomBarManager =
            if (mViewBinding != null && mIncludeLiveStudioViewsBinding != null) {
                LiveStudioWatcherBottomBarManager(
                    activity as AppCompatActivity,
                    childFragmentManager,
                    mViewBinding!!,
                    mIncludeLiveStudioViewsBinding!!,
                    mWatcherManager, mLiveStudioParams.vid, studioType,
                    mUserModel
                ).apply {
                    bindGiftSendCallback(giftSendCallback)
                }
            } else {
                null
            }
        mLiveStudioBottomBarManager?.let {
            lifecycle.addObserver(it)
        }

        //清屏按钮
        initClearScreenLayout()

        //退出按钮
        mIncludeLiveStudioViewsBinding?.ivExitStudio?.setOnClickListener {
            // Exit closes the whole host activity, not only this fragment.
            requireActivity().finish()
        }

        //直播时间，直播状态管理
        mLiveStatusManager = mViewBinding?.liveStatusView?.let {
            LiveStatusManager(applicationContext, it)
        }
        // The loading view is shown only when the room is live on entry.
        if (mLiveStudioParams.isLiving) mLiveStatusManager?.showLoadingView()

        //点赞初始
        mIncludeLiveStudioViewsBinding?.praiseBubbleView?.addLikeCount(40)

        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.init(this)
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setLiveStudioUserInfoClickListener(this)
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.setLiveStudioUserInfoClickListener(
            this
        )
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.setLiveStudioUserInfoClickListener(
            this
        )
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.setILiveStudioCommentReplyListener(
            this
        )
        mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.setOnClickListener {
            // Contribution ranks, anchor tasks, follow and guard all return early when
            // needJumpToLogin reports true.
            if (activity.needJumpToLogin()) {
                return@setOnClickListener
            }
            val contributionRankListFragment = ContributionRankListFragment()
            contributionRankListFragment.arguments =
                bundleOf(ContributionRankListFragment.ARG_STUDIO_TYPE to studioType)
            contributionRankListFragment.show(childFragmentManager, "")
        }
        //直播任务入口
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorAssignmentView?.setOnClickListener {
            if (activity.needJumpToLogin()) {
                return@setOnClickListener
            }
            LiveAnchorTaskDialog.launch(
                childFragmentManager,
                mLiveStudioParams.vid,
                onEvent = { event ->
                    mBaseModuleCallback.onLiveAnchorTaskDialogEvent(this, event)
                }
            )
        }
        // observeForever is not bound to a lifecycle, so this callback can run with no view; every
        // view access goes through the nullable include binding. Any progress updates the rate,
        // and 1 or more also changes the expression.
        mLiveStudioAnchorTaskModel.anchorTaskProgress.observeForever {
            mIncludeLiveStudioViewsBinding?.let { binding ->
                binding.liveStudioAuthorAssignmentView.setRateNum(it)
                if (it >= 1) {
                    binding.liveStudioAuthorAssignmentView.changeExpression()
                }
            }
        }

        // After a shut-up succeeds, that user's messages are cleared from the extra comment list.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
            .observe(this) {
                mLiveStudioSoloWatcherManager.shutUp(it) {
                    mLiveStudioExtraCommentManager?.clearMessageOfAnchor(it)
                }
            }

        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_FREEZE_USER", String::class.java)
            .observe(this) {
                // Freezing a user clears that user from both the watcher list and the extra
                // comment list.
                mLiveStudioSoloWatcherManager.freezeUser(it) {
                    // 拉黑后，发生的一些操作表示
                    mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.clearMessageOfAnchor(it)
                    mLiveStudioExtraCommentManager?.clearMessageOfAnchor(it)
                }
            }
        LiveDataBusX.getInstance().with(
            "USER_INFO_DIALOG_IS_FOLLOW_ANCHOR",
            IsFollowAnchorParameter::class.java
        ).observe(this) {
            // Keeps the solo watcher manager's follow flag in step with the user info dialog and
            // with follows made in this fragment.
            mLiveStudioSoloWatcherManager.mIsFollowAnchor = it.isFollowAnchor
        }
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_REPORT_USER", String::class.java)
            .observe(this) {
                val reportContentFragment = ReportContentFragment()
                reportContentFragment.setEntrance(ReportContentFragment.Entrance.STUDIO)
                reportContentFragment.setSc(it)
                reportContentFragment.setVid(mLiveStudioParams.vid)
                reportContentFragment.show(childFragmentManager, "")
            }
        // The same string is used as both the sc value and the file id of the reported video.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_REPORT_VIDEO", String::class.java)
            .observe(this) {
                val reportContentFragment = ReportContentFragment()
                reportContentFragment.setEntrance(ReportContentFragment.Entrance.STUDIO)
                reportContentFragment.setSc(it)
                reportContentFragment.setVid(mLiveStudioParams.vid)
                reportContentFragment.setFileId(it)
                reportContentFragment.show(childFragmentManager, "")
            }
        LiveDataBusX.getInstance().with("sendPresents", GiftBridgeHandler.GiftWebInfo::class.java).observe(this) {
            /*是否可以发送复合礼物*/
            if (TextUtils.isEmpty(mLiveStudioGrabSeatManager?.getSeatStatusText())) {

                // True when isCompositeGift is null or empty; the same value is passed to both
                // callbacks below.
                val isCompositeStatus = TextUtils.isEmpty(it.isCompositeGift)

                // 主播任务礼物送礼成功回调礼物id
                EventBus.getDefault().post(GiftIdEvent.Builder(it.giftId))
                giftSendCallback.onSendGiftCallback(
                    TextUtils.isEmpty(it.isCompositeGift),
                    it.compositeGiftNumber,
                    mLiveStudioParams.anchorId,
                    it.url,
                    it.giftId,
                    it.formal,
                    comboId = it.combo_id
                )
                mLiveStudioSoloWatcherManager.stuyGiftCallback(
                    this,
                    anchorId = mLiveStudioParams.anchorId,
                    url = it.url,
                    giftId = it.giftId,
                    formal = it.formal,
                    showMCPopup = it.showMCPopup,
                    isCompositeStatus,
                    comboId = it.combo_id,
                    vid = mLiveStudioParams.vid
                )
            } else {
                LiveToastUtil.showToast(textResId = MR.strings.after_get_out_the_seat)
            }
        }

        //艾特弹窗-功能实现
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_AT_COMMENT", AtParameter::class.java)
            .observe(this) { atParameter ->
                if (atParameter.atList[0].isEmpty() && atParameter.atType.isNullOrEmpty()) {
                    //单独@全体
                    mViewBinding?.inputPanelView?.atOnClick()
                } else {
                    mViewBinding?.inputPanelView?.isAtUser = true
                    if (!atParameter.atType.isNullOrEmpty()) {
                        //艾特全体
                        mLiveStudioParams.atMemberInfo = null
                    } else {
                        mLiveStudioParams.atMemberInfo = AtMemberInfo().apply {
                            at_user_id = atParameter.atList[0]
                            // "${'@'}" is a plain "@" prefix; at_nickname and the span text share
                            // the same "@nickname" form.
                            at_nickname = "${'@'}" + atParameter.atList[1]
                            at_name = atParameter.atList[2]

                            val mAtSpan = SpannableString("${'@'}" + atParameter.atList[1])
                            // A fourth entry is an optional text colour for the whole "@nickname"
                            // span; Color.parseColor throws IllegalArgumentException on a string
                            // it cannot parse.
                            if (atParameter.atList.size > 3) {
                                mAtSpan.setSpan(
                                    ForegroundColorSpan(Color.parseColor(atParameter.atList[3])),
                                    0,
                                    mAtSpan.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            at_nickname_span = mAtSpan
                        }
                    }
                    //输入框@功能
                    mViewBinding?.inputPanelView?.setInputEditTextAt(atParameter.atList[1])
                }
            }
        LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Any::class.java).observe(this) {
            changeGuestUIForLogouted()
        }

        // 加入粉丝团
        LiveDataBusX.getInstance().with("USER_JOIN_FANS_GROUP", Int::class.javaObjectType).observe(this) {
            // Only a value of 1 refreshes the fans club view; other values are ignored.
            if (it == 1) {
                mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.changeFansClubView()
            }
        }
        // 开通守护
        LiveDataBusX.getInstance().with("USER_OPEN_GUARD", Int::class.javaObjectType).observe(this) {
            if (it == 1) {
                // changeGuardianView receives 1 after opening a guard and 2 after renewing one
                // (see below).
                mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.changeGuardianView(1)
            }
        }

        // 更新守护
        LiveDataBusX.getInstance().with("USER_UPDATE_GUARD", Int::class.javaObjectType).observe(this) {
            if (it == 1) {
                mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.changeGuardianView(2)
            }
        }
        // 更新用户信息
        giftModel.mSimpleUserInfo.observe(viewLifecycleOwner) {
            mUserModel.userInfo
        }

        mFollowFriendModel.mFollowFriendEntity.observe(viewLifecycleOwner) {
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.run {
                changeFollowView()
                it.studioTip?.let { tip ->
                    changeMGJStatusView(tip)
                }
            }
            // Posting true here also reaches the observer above, so a follow made from the author
            // view updates mIsFollowAnchor.
            LiveDataBusX.getInstance().with(
                "USER_INFO_DIALOG_IS_FOLLOW_ANCHOR",
                IsFollowAnchorParameter::class.java
            ).value =
                IsFollowAnchorParameter(true)
        }

        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setFollowGuardianOnClickListener(
            object : LiveStudioAuthorView.FollowGuardianOnClickListener {
                override fun followOnclick() {
                    if (activity.needJumpToLogin()) {
                        return
                    }
                    // A missing anchor name is sent as an empty string.
                    mFollowFriendModel.followFriend(
                        mLiveStudioParams.anchorName ?: "",
                        mLiveStudioParams.vid
                    ) {}
                }

                override fun guardianOnclick() {
                    if (activity.needJumpToLogin()) {
                        return
                    }
                    val hostActivity = activity as Activity
                    // If no app module service is loaded, the guard dialog is not shown.
                    AutoService.loadAppModuleService()
                        ?.showGuardFansDialog(
                            childFragmentManager, hostActivity, false,
                            mLiveStudioParams.anchorAvatar,
                            mLiveStudioParams.anchorName,
                            mLiveStudioParams.anchorNickname,
                            mLiveStudioParams.vid
                        )
                }

            })

        mUserTaskVModel.mWatchTaskData.observe(viewLifecycleOwner) {
        }
        //点击领取水晶
        mViewBinding?.liveStatusView?.setKickedClickListener {
            // A tag that is missing or not a UserTaskEntity does nothing; reward_status "3" skips
            // the dialog, and a null reward_ccb is shown as "0".
            val taskInfo = it.getTag() as? UserTaskEntity
            taskInfo?.let { task ->
                if (task.reward_status == "3") return@let
                AppAlertDialog.launchReceiveCrystal(childFragmentManager, task.reward_ccb ?: "0") {
                    AutoService.loadAppModuleService()?.userTaskRefreshAfterReceivingCrystal()
                }
            }
        }
        mLiveStudioModel.mLivingTime.observe(viewLifecycleOwner) {
            mViewBinding?.evMediaPlayerView?.setLivingTime(it)
        }
        //清屏恢复
        mViewBinding?.clearScreenLayout?.restoreWithoutAnim()

        // This observer is registered before mLiveRoomActivityManager is assigned; LiveData
        // delivers only once viewLifecycleOwner is STARTED, which happens after onViewCreated
        // returns and the manager exists.
        mLiveStudioModel.mRoomInfoEntity.observe(viewLifecycleOwner) {
            mLiveRoomActivityManager?.setLiveActivityType(it.content?.getLiveRoomActivityType())
        }
        //房间活动
        mLiveRoomActivityManager = mIncludeLiveStudioViewsBinding?.let {
            LiveRoomLiveActivityManager(
                requireActivity(), this, this,
                it.liveStudioLiveCornerView, false,
                it.liveStudioBottomBar.getGiftButton()
            ).apply {
                bindGiftSendCallback(giftSendCallback)
            }
        }
        mLiveRoomActivityManager?.let {
            lifecycle.addObserver(it)
        }

        // Runs after the managers above exist so the live or ended layout can reach them.
        setLivingViews(mLiveStudioParams.isLiving)

        //抢麦-连麦/上麦
        mLiveStudioGrabSeatManager =
            mIncludeLiveStudioViewsBinding?.grabASeatListView?.let {
                LiveStudioGrabSeatManager(
                    it,
                    requireActivity(),
                    mIncludeLiveStudioViewsBinding,
                    false
                )
            }

        // An empty top-3 list is passed along with false so the view can hide that section.
        rankModel.contributionYearTop3List.observe(viewLifecycleOwner) {
            mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.setRankInfo(
                it,
                it.isNotEmpty()
            )
        }
        rankModel.contributionAllTop3List.observe(viewLifecycleOwner) {
            mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.setRightRankInfo(
                it,
                it.isNotEmpty()
            )
        }
        mUserModel.assets {}
    }
}
