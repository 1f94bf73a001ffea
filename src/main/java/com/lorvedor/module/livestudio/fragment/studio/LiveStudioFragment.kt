/*
 * Drives the viewer screen of a live room: onResume asks EVLiveStudioManager to prepare the room,
 * and the onLiving callback that this fragment receives as listener decides between direct
 * playback and a payment view, then starts the watcher, the media player and a five-second render
 * watchdog. onViewCreated builds the feature managers around the two view bindings and registers
 * most of them as lifecycle observers, while annotated callback methods receive room messages
 * (comments, gifts, watchers, red envelopes, custom JSON) and push them into views, managers and
 * the inner StudioCustomMessageParser. Room state is shared through mLiveStudioParams,
 * AnchorInfoUtils and fields such as seatInfoEntity, fansType and liveStudioCommentInfo. Playback
 * errors and end-of-session callbacks raise shouldShowEndView and refresh room info, so the next
 * onStudioEntity shows the end view instead of setting the room up.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.brivatix.commen.util.formatToInt
import com.brivatix.commen.util.formatToLong
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.EVLiveStudioManager.StudioType
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioLiveTitleChanged
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveFansGroupComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioSelfPermissionUpdate
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioShutUpListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog
import com.lorvedor.module.livestudio.dialog.ContributionListDialog
import com.lorvedor.module.livestudio.dialog.KickUserResultDialog
import com.lorvedor.module.livestudio.dialog.OpenGuardSuccessDialog
import com.lorvedor.module.livestudio.dialog.WorldLoudspeakerTipsDialog
import com.lorvedor.module.livestudio.extension.makeLocalCommentData
import com.lorvedor.module.livestudio.extension.transferCommentInfoList
import com.lorvedor.module.livestudio.extension.transferGiftItemEntityList
import com.lorvedor.module.livestudio.extension.transferRedEnvelopeInfoList
import com.lorvedor.module.livestudio.extension.transferToGiftRedEnvelope
import com.lorvedor.module.livestudio.extension.transferToILiveStudioWatcherList
import com.lorvedor.module.livestudio.extension.transferToWatchingUserEntity
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.interfaces.IScrollableStudio
import com.lorvedor.module.livestudio.interfaces.OnGiftSendCallback
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightWatcherComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveStudioLiveActivityBannerManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloWatcherManager
import com.lorvedor.module.livestudio.model.AnchorTaskProgress
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.parser.CustomMessageParser
import com.lorvedor.module.livestudio.parser.ICustomMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.LiveRoomWatcherActivityFlag
import com.lorvedor.module.livestudio.util.animationUtil.setGiftAwardEntityView
import com.lorvedor.module.livestudio.util.doUpdateManagerStatus
import com.lorvedor.module.livestudio.util.getReportReasonInfo
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.util.showReportVideoDialog
import com.lorvedor.module.livestudio.view.CommentMessageChannel
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.module.livestudio.view.ReplyInfo
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout
import com.luck.picture.lib.tools.DoubleUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.repository.PraiseRepository
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.WishInfo
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.livedatabus.ShutUpParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.model.UserTaskVModel
import com.talteren.network.response.FollowFriendEntity
import com.talteren.network.response.UserInfoEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * Implements several listener interfaces so that one object receives studio preparation results,
 * media player status, comment editor events, user studio actions and clicks on user info or
 * comment replies; each is wired by passing this to prepareLiveStudio, the watcher manager or the
 * views in onViewCreated.
 */
open class LiveStudioFragment : BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener {

    /**
     * Last play URL delivered by onLiving; the same value is also written to
     * mLiveStudioParams.streamerUrl and AnchorInfoUtils.
     */
    private var mPlayUrl: String? = null


    /**
     * Both bindings are filled in onCreateView, and the include binding is bound onto the same
     * root view, so both refer to one view tree. Every access goes through ?. so callbacks that
     * arrive before onCreateView do nothing with views.
     */
    internal var mViewBinding: FragmentLiveStudioBinding? = null
    internal var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    /**
     * Latest rice-ball total from onLiveStudioRealTimeInfo; handed as text to
     * ContributionListDialog when the contribution view is clicked.
     */
    private var riceBallCount: Long = 0

    /**
     * Most recent comment of the logged-in user seen in a public or fans channel batch, used as a
     * marker and a template: while null, own incoming comments are kept and no local echo is shown
     * on send; once set, own incoming comments are dropped and onCommentSend shows a local copy
     * built from it. onLevelMessageEntity can raise its lvl.
     */
    var liveStudioCommentInfo: LiveStudioCommentInfo? = null

    /**
     * Set by onStudioEntity on its normal path; supplies hcsIp and hcsPort for shut-up requests
     * and data for local comment echoes, so both wait until room info has arrived.
     */
    var studioEntity: StudioEntity? = null

    /**
     * Any earlier watchdog is disposed first, so calling this from each playback path in onLiving
     * keeps a single timer. Observable.interval emits its first tick only after one full period;
     * errors and completion are swallowed, and onMediaPlayerRenderingSuccess disposes the timer
     * once a frame is drawn.
     */
    fun startRenderCountDown() {
        disposeRenderCountDown()
        // Closes the studio when no frame has been rendered within 5 seconds
        renderCountDownDispose =
            Observable.interval(5, TimeUnit.SECONDS).schedulerIOThreadToMainThread().subscribeBy(
                onError = { },
                onComplete = { }
            ) {
                FastToast.show(
                    activity,
                    R.string.network_connect_fail_please_check_network_status
                )
                activity?.finish()
            }
    }

    private fun disposeRenderCountDown() {
        renderCountDownDispose?.dispose()
    }

    /**
     * Handle of the render watchdog; disposed on the first rendered frame, before each restart and
     * in onDestroy.
     */
    private var renderCountDownDispose: Disposable? = null

    /**
     * Handle of the three-second praise loop started in onViewCreated; disposed before any restart
     * and in onDestroy.
     */
    private var praiseDispose: Disposable? = null

    /**
     * 点赞：每3秒把这段时间点的赞发给主播，点赞成功有奖励时领取奖励并发出点赞消息
     */
    private fun startPraiseSend() {
        praiseDispose?.dispose()
        praiseDispose = Observable.interval(3, TimeUnit.SECONDS).schedulerIOThreadToMainThread().subscribeBy(onError = { }) {
            // Each tick takes the likes the bubble view has collected since the last tick and
            // zeroes its counter before sending, so each like is sent once; for example 7 taps in
            // a window become livingPraise(name, vid, 7) and the next tick starts from 0. A tick
            // with no likes, or with no view, sends nothing.
            val bubbleView = mIncludeLiveStudioViewsBinding?.praiseBubbleView ?: return@subscribeBy
            val num = bubbleView.likeCount
            if (num <= 0) return@subscribeBy
            bubbleView.likeCount = 0
            val name = mLiveStudioParams.anchorName ?: ""
            val vid = mLiveStudioParams.vid
            // Only when the response reports thumbsUpReward == 1 does the chain go on:
            // getLivingPraiseMmd and then livingPraiseSend run with the same count, each only
            // after the previous call succeeds; errors at every stage are dropped.
            PraiseRepository.livingPraise(name, vid, num).subscribeBy(onError = { }) { data ->
                if (data.thumbsUp?.thumbsUpReward == 1) {
                    PraiseRepository.getLivingPraiseMmd(name, vid, num).subscribeBy(onError = { }) {
                        PraiseRepository.livingPraiseSend(name, vid, num).subscribeBy(onError = { }) { }
                    }
                }
            }
        }
    }

    /**
     * Raised by the end-of-live, video-saving, not-existent, exit and final playback-error
     * callbacks right before they refresh room info; onStudioEntity checks it and shows the end
     * view instead of building the room. Nothing in this class lowers it again.
     */
    private var shouldShowEndView = false

    /**
     * Active comment channel: 0 for public, 1 for fans group. The channel buttons set it,
     * replyMessage receives it, and showLocalComment uses it to pick the list that gets the local
     * echo.
     */
    internal var mCommentType = 0
    /**
     * Created with the application context and this fragment; onViewCreated attaches the media
     * player view and this action listener and registers it as a lifecycle observer. startWatcher,
     * replyMessage, onPauseMessageLooper and leaveStudio all go through it.
     */
    private val mWatcherManager = WatcherManager(
        EVBaseNetworkClient.getApplicationContext(), this
    )
    /**
     * Wraps the inner StudioCustomMessageParser; onEVLiveStudioReceiveCustomMessage hands every
     * custom JSON string to it first, and its typed callbacks land in the inner class below.
     */
    private val mCustomMessageParser = CustomMessageParser(StudioCustomMessageParser())
    /**
     * The view models are fetched lazily from ViewModelProvider(this), so they are scoped to this
     * fragment and created on first use, mostly in onViewCreated.
     */
    private val giftModel: GiftModel by lazy {
        ViewModelProvider(this).get(GiftModel::class.java)
    }
    private val mUserTaskVModel: UserTaskVModel by lazy {
        ViewModelProvider(this).get(UserTaskVModel::class.java)
    }
    private val mFollowFriendModel: FollowFriendModel by lazy {
        ViewModelProvider(this).get(FollowFriendModel::class.java)
    }
    private val mLiveStudioAnchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(this).get(LiveStudioAnchorTaskModel::class.java)
    }
    /**
     * Number of re-prepare attempts made by onMediaPlayerPlayError; the counter only grows, so at
     * most three retries happen over the fragment's life.
     */
    private var retryCount = 0
    /**
     * Latest real-time counters, kept for the end view; onStudioEntity replaces it with one built
     * from the entity's counts when it shows the end view.
     */
    private var mLiveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null
    /**
     * Last value given to nsUserOper, passed to it again by onUserOperRefresh each time the
     * living-time LiveData emits.
     */
    private var hourUser: HourUser? = null
    private var mHourRankTop: ChatMessageEntity.HourRankTop? = null
    /**
     * Feature managers built in onCreateView, onViewCreated and onLiving from the bindings; all
     * are nullable and reached with ?. because creation is skipped when a binding or child view is
     * absent.
     */
    var mLiveStatusManager: LiveStatusManager? = null
    private var mLiveRoomActivityManager: LiveRoomLiveActivityManager? = null
    private var mLiveRoomMiddleRightComponentManager: LiveRoomMiddleRightWatcherComponentManager? =
        null
    var mLiveStudioBottomBarManager: LiveStudioWatcherBottomBarManager? = null
    private var mLiveStudioExtraCommentManager: LiveStudioExtraCommentManager? = null
    private var mLiveStudioGrabSeatManager: LiveStudioGrabSeatManager? = null
    private var mLiveStudioLoudspeakerManager: LiveStudioLoudspeakerManager? = null
    private var mLiveStudioPKManager: LiveStudioPKManager? = null
    private var mLiveStudioRedEnvelopeManager: LiveStudioRedEnvelopeManager? = null
    private var mLiveStudioWatcherLayoutManager: LiveStudioWatcherLayoutManager? = null
    /**
     * Optional price-difference text from the fragment arguments, passed to the payment view in
     * onLiving.
     */
    private var mCompensationPriceDifference: String? = null

    /**
     * Set in onLiving and cleared in onDestroy; while true, onResume does not prepare the room
     * again, so coming back from another screen keeps the current session.
     */
    private var isPrepared = false
    private var isManager = false

    /**
     * Seat data from onGrabSeat or from the room-info response; guard, noble and level messages
     * update its level1 to level3 entries in place.
     */
    private var seatInfoEntity: SeatInfoEntity? = null
    /**
     * Price countdown dialog; onResume pushes the current coin balance to it while it is showing.
     */
    var priceCountDownDialog: ChangeLivePriceCountDownDialog? = null
    /**
     * Fans-group type of the logged-in user, taken from the watcher list, fans join messages and
     * StudioEntity. A value of 0 or less blocks the fans channel, and the value is copied into
     * local comment echoes.
     */
    internal var fansType = 0
    /**
     * Disposed in onDestroy when it is still active.
     */
    var mCountDownDisDisposable: Disposable? = null
    /**
     * Shared by the bottom bar and room activity managers: the corner view is made invisible while
     * a gift is being sent and shown again afterwards only when PhoneUtils finds the screen is not
     * horizontal.
     */
    private val giftSendCallback = object : OnGiftSendCallback {
        override fun onStartSendGift() {
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.INVISIBLE
        }

        override fun onFinishSendGift() {
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.let {
                PhoneUtils.showViewByIsNotHorizontal(requireActivity(), it)
            }

        }
    }

    /**
     * Copy of watcher entries: replaced by each full watcher list and appended to on each join,
     * while leaves do not remove entries. It is serialized to JSON into AnchorInfoUtils when the
     * contribution list opens.
     */
    val robotList = arrayListOf<LiveStudioUserInfo>()

    /**
     * Created lazily with this fragment; the middle-right component manager receives it in
     * onCreateView and onViewCreated registers it as a lifecycle observer.
     */
    private val mLiveStudioSoloWatcherManager by lazy { LiveStudioSoloWatcherManager(this) }
    /**
     * Room kind passed to managers and prepareLiveStudio. LIVE enables PK refresh, the end-view
     * check, the fans channel and seats; PLAY_BACK fixes the watcher count at 1, hides the
     * screenshot button and skips playback-error retries.
     */
    var studioType = EVLiveStudioManager.StudioType.LIVE

    private val rankModel: RankModel by lazy {
        ViewModelProvider(this).get(RankModel::class.java)
    }

    /**
     * Top-three contributor lists filled by the rankModel observers;
     * onEVLiveStudioUserJoinListInfo uses them to tag joining watchers with their rank.
     */
    var contributionAllTop3List = arrayListOf<ContributionMember>()
    var contributionYearTop3List = arrayListOf<ContributionMember>()
    /**
     * Guardian options appended by getGuardOptions on each successful response.
     */
    private val listGuardOptions: MutableList<GuardianOptions> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARG_IS_LIVING defaults to true, so rooms from newInstance start as living.
        // startEmptyStudio stores the anchor name under ARG_VID with living false, so that name
        // goes to refreshAnchorInfo here and later serves as the vid for the empty-status check
        // and the watcher.
        arguments?.let {
            mLiveStudioParams.vid = it.getString(ARG_VID, "")
            mLiveStudioParams.isLiving = it.getBoolean(ARG_IS_LIVING, true)
            mCompensationPriceDifference = it.getString(ARG_COMPENSATION_PRICE_DIFFERENCE, null)
        }
        if (!mLiveStudioParams.isLiving) {
            refreshAnchorInfo(mLiveStudioParams.vid)
        }
        Logger.i(TAG, "onCreate vid = ${mLiveStudioParams.vid}")


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mViewBinding = FragmentLiveStudioBinding.inflate(inflater)
        mIncludeLiveStudioViewsBinding = IncludeLiveStudioViewsBinding.bind(mViewBinding!!.root)
        // The layout manager gets the host as IScrollableStudio, which is null when the host does
        // not implement it. Its grab-seat callback reports a visibility flag and the seat list is
        // set to the opposite value; the seat manager is only built in onViewCreated, so reports
        // before that reach nothing.
        mLiveStudioWatcherLayoutManager =
            mViewBinding?.let {
                mIncludeLiveStudioViewsBinding
                    ?.let { includeLiveStudioViewsBinding ->
                        LiveStudioWatcherLayoutManager(
                            requireActivity(),
                            activity as? IScrollableStudio,
                            it, includeLiveStudioViewsBinding, studioType
                        ).apply {
                            bindGrabSeatViewVisibilityCallback { visibility ->
                                mLiveStudioGrabSeatManager?.updateGrabSeatVisible(!visibility)
                            }
                        }
                    }
            }



        // The middle-right component manager observes the fragment lifecycle, not the view
        // lifecycle, and shares mWatcherManager and the solo watcher manager with the rest of the
        // screen.
        mLiveRoomMiddleRightComponentManager =
            mIncludeLiveStudioViewsBinding?.liveRoomMiddleRightRecycler?.let {
                LiveRoomMiddleRightWatcherComponentManager(
                    it, requireActivity(),
                    this, childFragmentManager, mWatcherManager, mLiveStudioParams.vid,
                    mLiveStudioSoloWatcherManager
                )
            }?.apply {
                lifecycle.addObserver(this)
            }

        return mViewBinding!!.root
    }

    /**
     * Shows the middle-right recycler only while living and lets the activity manager add or
     * remove the fans view; called from onViewCreated after mLiveRoomActivityManager exists and
     * again from onLiving with the prepared state.
     */
    fun setLivingViews(isLiving: Boolean) {
        mIncludeLiveStudioViewsBinding?.liveRoomMiddleRightRecycler?.isVisible = isLiving
        mLiveRoomActivityManager?.removeOrAddFansView(isLiving)
    }



    /**
     * The argument keys are written as literals here and read through the private top-level
     * constants at the end of the file, so both spellings must stay equal. newInstance leaves
     * ARG_IS_LIVING unset, which onCreate reads as living.
     */
    companion object {
        @JvmStatic
        fun newInstance(vid: String, compensationPriceDifference: String? = null) = LiveStudioFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_VID", vid)
                putString("ARG_COMPENSATION_PRICE_DIFFERENCE", compensationPriceDifference)
            }
        }

        @JvmStatic
        fun startEmptyStudio(anchorName: String) = LiveStudioFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_VID", anchorName)
                putBoolean("ARG_IS_LIVING", false)
            }
        }

        private val TAG: String = LiveStudioFragment::class.java.simpleName
    }
    /**
     * Receives typed callbacks from CustomMessageParser after onEVLiveStudioReceiveCustomMessage
     * passes it a JSON string. Being inner, it reads and writes the fragment's bindings, managers
     * and fields such as seatInfoEntity, fansType and mHourRankTop.
     */
    inner class StudioCustomMessageParser : ICustomMessageParser {
        override fun updateHotHour(hourHotEntityChange: HourHotEntity) {
            Logger.i(TAG, "接收到小时榜更新数据消息:(${hourHotEntityChange.timeStamp})")
            mLiveRoomActivityManager?.refreshHotHourRankViewData(hourHotEntityChange)
        }

        /**
         * The manager-status work only runs when the change concerns the logged-in user, but the
         * watcher list is updated for any user; a deleted manager gets level 0 there.
         */
        override fun updateManagerStatus(managerData: ManagerControllerEntity) {
            if (managerData.name == LoginCache.name) {
                doUpdateManagerStatus(managerData, childFragmentManager)
            }
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                    managerData.name,
                    if (managerData.isDeleteManager()) 0 else managerData.level,
                    { _, _ -> }
            )
        }

        /**
         * 接收到爆奖消息
         */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            // The lucky view is filled with the award and its hide callback sets it to GONE; the
            // activity manager separately gets the explosion flag and percentage.
            Logger.e("onGiftAward", "收到爆奖信息：$giftAwardEntity")
            mIncludeLiveStudioViewsBinding?.let { viewBinding ->
                viewBinding.receiveLuckyView?.let {
                    setGiftAwardEntityView(giftAwardEntity, it,
                            { it.visibility = View.GONE })
                }
            }
            mLiveRoomActivityManager?.refreshAwardBurstData(
                giftAwardEntity.isExplosion,
                giftAwardEntity.percentage
            )
        }

        /**
         * 接收到弹幕消息
         */
        override fun onBarrage(barrageEntity: ChatMessageEntity.BarrageEntity) {
            // Passes the stealth flag first, then name, nickname, logo and content, to the danmaku
            // view; null fields are passed on as they are.
            Logger.i(TAG, "接收到弹幕消息:(${barrageEntity})  isLiveStealth = ${barrageEntity?.isLiveStealth}")
            mIncludeLiveStudioViewsBinding?.danmakuView?.addBarrage(barrageEntity?.isLiveStealth, barrageEntity?.name
                    , barrageEntity?.nickname, barrageEntity?.logo, barrageEntity?.content)
        }

        /**
         * 接收到世界喇叭消息
         */
        override fun onWorldLoudspeaker(worldLoudspeaker: ChatMessageEntity.WorldLoudspeakerEntity) {
            Logger.i(TAG, "接收到世界喇叭消息:(${worldLoudspeaker?.content})")
            mIncludeLiveStudioViewsBinding?.danmakuView?.addWorldLoudspeaker(""
                    , worldLoudspeaker?.nickname, worldLoudspeaker?.logo, worldLoudspeaker?.content)
        }

        /**
         * 接收到点赞消息
         */
        override fun onThumbsUpReward(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
            // The reward content becomes a mua line in the public comment list.
            mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMuaMessage(praiseMmdEntity.content)
        }

        /**
         * 点赞消息
         */
        override fun onThumbsUp(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity) {
            Logger.i(TAG, "jdoe222f 点赞么么哒数量更新 onThumbsUp($praiseMmdNumEntity)")
        }

        /**
         * 接收到功勋榜的变化
         */
        override fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged) {
            mIncludeLiveStudioViewsBinding?.let { viewBinding ->
                viewBinding.liveStudioCommentListView?.appendContributorChangedMessage(contributorChanged.message)

            }
        }

        /**
         * 接收到粉丝任务
         */
        override fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {
            // The countdown runs to the message's expireAt, and performClick fires the fans view's
            // own click listener as if the user had tapped it.
            mLiveRoomActivityManager?.startFansTaskCountDown(mFansGroupTaskEntity.expireAt)
            mLiveRoomActivityManager?.mFansView?.performClick()
        }

        override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin) {
            // Only the logged-in user's own join changes fansType, which is what unlocks the fans
            // channel in onFansChannelClick.
            if (TextUtils.equals(LoginCache.name, fansGroupJoin.name)) {
                fansType = fansGroupJoin.type
            }
        }

        /**
         * 接收到抢座信息的变化
         */
        override fun onRecorderSeatChange(recorderSeatChange: ChatMessageEntity.RecorderSeatChange) {
         mLiveStudioGrabSeatManager?.configGrabSeatVisible(recorderSeatChange.showSeat)
        }
        /**
         * 收到任务通知消息
         */
        override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
            // The task view refreshes only for messages about this room's anchor.
            if (anchorTaskEntity.name == mLiveStudioParams.anchorName) {
                mLiveStudioAnchorTaskModel.refreshAuthorTask()
            }
        }

        /**
         * 观众贡献榜更新
         */
        override fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {
            // Builds a name-to-count map from each entry's day contribution; entries without a
            // name or with a count of 0 or less are left out. For example entries a with "5" and b
            // with "0" produce {a=5}. Messages for another anchor are ignored.
            if (mLiveStudioParams.anchorName == audienceRank.anchorName) {
                val map = HashMap<String, Int>()
                audienceRank.audienceRank?.forEach {
                    val name = it.name ?: return@forEach
                    val num = it.dayCont.formatToInt()
                    if (num > 0) {
                        map[name] = num
                    }
                }
                mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherContributor(map)
            }
        }

        /**
         * 礼物消息 公聊、特效
         */
        override fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo) {
            // One gift drives three outputs: a gift line in the comment list, an animation queued
            // by id and count, and the sender banner; giftId and giftCount are converted with
            // formatToInt for each.
            Logger.i(TAG, "点赞么么哒礼物:$chatGiftEntity${chatGiftEntity.giftCount.formatToInt()}")
            mIncludeLiveStudioViewsBinding?.run {
                liveStudioCommentListView?.appendGiftMessage(
                        LiveStudioCommentListView.GiftItemEntity(
                                chatGiftEntity.ls,
                                chatGiftEntity.name ?: "",
                                chatGiftEntity.nickname ?: "",
                                chatGiftEntity.avatar ?: "",
                                chatGiftEntity.giftId.formatToInt(),
                                chatGiftEntity.giftName ?: "",
                                chatGiftEntity.giftCount.formatToInt(),
                                giftCustomMessage = chatGiftEntity.giftCustomMessage ?: ""
                        )
                )
            }
            mViewBinding?.run {
                giftPlayerView?.addAnimation(
                        chatGiftEntity.giftId.formatToInt(),
                        chatGiftEntity.giftCount.formatToInt()
                )
            }
            mViewBinding?.run {
                (giftPlayerView)?.show(
                        chatGiftEntity.ls,
                        chatGiftEntity.avatar,
                        chatGiftEntity.nickname,
                        chatGiftEntity.giftId.formatToInt(),
                        chatGiftEntity.giftCount.formatToInt()
                )
            }
            val chatGiftList = ArrayList<LiveStudioGiftInfo>()
            chatGiftList.add(chatGiftEntity)
        }

        /**
         * 守护信息更新
         */
        override fun onGuardInfot(mGuardInfo: ChatMessageEntity.GuardInfo) {
            // Each of the three seat levels whose name matches the message's user gets its
            // guardian type raised, never lowered: stored 1 with incoming 3 becomes 3, stored 3
            // with incoming 1 stays 3. Nothing happens before seat info has arrived.
            seatInfoEntity?.let { seatInfo ->
                if (TextUtils.equals(mGuardInfo.userName, seatInfo.level1?.name)) {
                    val guarType = seatInfo.level1?.getGt()!!
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level1?.setGt(mGuardInfo.guardianType)
                    }
                }
                if (TextUtils.equals(
                                mGuardInfo.userName,
                                seatInfo.level2?.name
                        )
                ) {
                    val guarType = seatInfo.level2?.getGt()!!
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level2?.setGt(mGuardInfo.guardianType)
                    }
                }
                if (TextUtils.equals(
                                mGuardInfo.userName,
                                seatInfo.level3?.name
                        )
                ) {
                    val guarType = seatInfo.level3?.getGt()!!
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level3?.setGt(mGuardInfo.guardianType)
                    }
                }
            }
        }

        override fun onGrabSeat(mGrabSeat: SeatInfoEntity) {
          // Replaces the cached seat info that later guard, noble and level messages update.
          this@LiveStudioFragment.seatInfoEntity = mGrabSeat
            this@LiveStudioFragment.seatInfoEntity?.apply {
            }
        }

        override fun onBuyNobleMsg(mBuyNobleMsg: NobleOpenMessageEntity) {
            Logger.i(TAG, "贵族开通消息=" + GsonUtils.toJson(mBuyNobleMsg))

            // When the level1 seat holder is the buyer, that entry takes the message's stealth
            // flag and noble level.
            seatInfoEntity?.also {
                val isMyMessage: Boolean =
                    it.level1?.name?.let { name -> name == mBuyNobleMsg.name }
                        ?: false
                if (isMyMessage) {
                    val oldVal = it.level1?.isLive_stealth ?: false
                    val oldNobleLevel = it.level1?.noble_level

                    it.level1?.isLive_stealth = mBuyNobleMsg.isLive_stealth
                    it.level1?.noble_level = mBuyNobleMsg.noble_level

                    if (oldVal == mBuyNobleMsg.isLive_stealth) {
                        mBuyNobleMsg.noble_level
                    }
                }
            }
        }

        override fun onLevelMessageEntity(mLevelMessageEntity: ChatMessageEntity.LevelMessageEntity) {
            var isWholeRoomNotify = false
            Logger.i(TAG, "用户等级升级=" + GsonUtils.toJson(mLevelMessageEntity))
            isWholeRoomNotify = mLevelMessageEntity.isWholeRoom

            // A level change of the logged-in user is always announced and saved locally:
            // levelType 1 sets userLevel, levelType 2 sets vipLevel and also the level1 seat
            // entry's vip_level, and other types change nothing stored.
            if (!TextUtils.isEmpty(LoginCache.name) && LoginCache.name.equals(
                    mLevelMessageEntity.name
                )
            ) {
                val user = AppLocalConfig.getUser()
                isWholeRoomNotify = true
                if (mLevelMessageEntity.levelType == 1) {
                    user?.userLevel = "" + mLevelMessageEntity.level
                } else if (mLevelMessageEntity.levelType == 2) {
                    user?.vipLevel = "" + mLevelMessageEntity.level
                    seatInfoEntity?.level1?.vip_level = mLevelMessageEntity.level
                }
                AppLocalConfig.saveUser(user)
            }

            // The watcher list gets the new level for any user, not only the logged-in one.
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                mLevelMessageEntity.name,
                mLevelMessageEntity.level
            ) { _, _ -> }

            // The comment template's lvl only rises: lvl "12" with a level-15 message becomes
            // "15", while a level-10 message leaves it at "12".
            liveStudioCommentInfo?.also {
                if (mLevelMessageEntity.level > StringUtils.formatToLong(it.lvl, 0L)) {
                    liveStudioCommentInfo?.lvl = "" + mLevelMessageEntity.level
                }
            }

            //判断是否是全局广播消息
            if (isWholeRoomNotify) {
                val isAnimation = mLevelMessageEntity.isAnimation

                // A system line is added only when msgHtml has entries; it is a fixed prefix
                // followed by every fragment's string, joined with no separator.
                mLevelMessageEntity.msgHtml?.also {
                    val msgBuilder = StringBuilder()
                    if (it.isNotEmpty()) {
                        msgBuilder.append("系统消息 ")
                        it.forEach { hs ->
                            msgBuilder.append(hs.string)
                        }
                        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendSystemMessage(
                            msgBuilder.toString()
                        )
                    }
                }
            }
        }

        override fun onShutUp(shutUp: ShutupMsgEntity) {
            // Passes whether stp equals 1, together with nm, to AnchorInfoUtils; a null nm changes
            // nothing.
            shutUp.nm?.let { nm ->
                AnchorInfoUtils.setShutUpUserList(shutUp.stp == 1, nm)
            }
            Logger.e("onShutUp", "你走了这里")
        }

        override fun onSwitchStudio(videoSwitchEntity: VideoSwitchEntity) {
            FastToast.show(applicationContext, "正在跳转至付费直播...")
            val vid = videoSwitchEntity?.vid ?: return
            // A null vid ends the handler before anything closes. The activity is kept in a local
            // so it can still start the next room after finish() has been called on it.
            val currentActivity = activity as Activity
            currentActivity.finish()
            LiveStudioWatcherActivity.startActivity(currentActivity, vid, null, true)
        }

        override fun onStudioVideoPriceChanged(videoModifyPrice: VideoModifyPrice) {
            //判断否是直播间管理员或者超级馆长
            FastToast.show(context, "主播改价了，得补差价后再看...")
            // Managers of this anchor and super managers move to the new room through
            // liveRoomToAnotherLiveRoom, with exceptions from that call swallowed; a null check
            // result counts as not a manager. Everyone else owes currentPrice minus originPrice,
            // with null prices as 0: 120 and 100 give 20 and load assets, while 100 and 120 give
            // -20, which shows a toast and stops.
            if (AppLocalConfig.checkIsLiveManager(mLiveStudioParams.anchorName) != true && AppLocalConfig.checkIsSuperManager() != true) {
                val priceDiff = (videoModifyPrice?.currentPrice
                    ?: 0L) - (videoModifyPrice?.originPrice ?: 0L)

                if (priceDiff <= 0) {
                    FastToast.show(context, "差价不能小于等于0")
                    return
                }
                mUserModel.assets {
                }
            } else {
                val baseRoomActivity = activity as BaseRoomActivity
                try {
                    baseRoomActivity.let {
                        videoModifyPrice?.vid?.let {
                            LiveStudioManager.liveRoomToAnotherLiveRoom(baseRoomActivity, it)
                        }
                    }
                } catch (ignored: Exception) {
                    return
                }
            }
        }

        override fun onKickedOutRoom(kickUserMessage: KickUserMessage) {
            //判断否是直播间管理员或者超级馆长
            if (AppLocalConfig.checkIsLiveManager(mLiveStudioParams.anchorName) == true || AppLocalConfig.checkIsSuperManager() == true) {
                kickUserMessage?.apply {
                    sys_msg?.also {
                        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendSystemMessage(
                            it
                        )
                    }
                }
            }
            // Every viewer drops the kicked user from the watcher list; only managers and super
            // managers see the system message. When the kicked user is the logged-in one, a dialog
            // is shown and closing it finishes the activity.
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.removeWatcher(kickUserMessage?.name)
            val name = LoginCache.name
            if (name.equals(kickUserMessage?.name)) {
                //自己被踢出
                KickUserResultDialog(
                    requireActivity(),
                    KickUserResultDialog.TYPE_KICKED,
                    kickUserMessage?.content
                ) {
                    activity?.finish()
                }.show()
            }
        }

        override fun onHourRankTop(mHourRankTop: ChatMessageEntity.HourRankTop) {
            this@LiveStudioFragment.mHourRankTop = mHourRankTop
            // When the message carries a user, that user gets the message's start and end times
            // before being passed on; a null user makes let return null, so the elvis branch
            // passes null, as it does for a null message.
            mHourRankTop?.let {
                val user = it.user ?: return@let null
                nsUserOper(user.apply {
                    startTime = it.startTime
                    endTime = it.endTime
                })
            } ?: run {
                nsUserOper(null)
            }
        }

        /**
         * The success dialog only appears for the logged-in user, titled with the guardian title
         * and the anchor's nickname.
         */
        override fun onBecomeGuardian(mHourRankCancel: ChatMessageEntity.BecomeGuardian) {
            if (mHourRankCancel.userName == LoginCache.name) {
                OpenGuardSuccessDialog(
                    requireContext(),
                    false,
                    mHourRankCancel.guardianTitle ?: "",
                    mLiveStudioParams.anchorNickname ?: ""
                ).show()
            }
        }

        override fun onGuardianUpgradeEntity(mHourRankCancel: GuardianUpgradeEntity) {
            com.brivatix.commen.util.Logger.i(
                "OpenGuardSuccessDialog==onGuardianUpgradeEntity+ 客户端",
                (mHourRankCancel.title + mHourRankCancel.message)
            )
            // Only the upgraded user sees the level-up view, and only when an app module service
            // is available.
            if (mHourRankCancel.name == LoginCache.name) {
                AutoService.loadAppModuleService()?.showGuardLevelUp(
                    requireActivity(),
                    mHourRankCancel.message,
                    mHourRankCancel.privileges
                )
            }
        }


        override fun onHourRankCancel(mHourRankCancel: ChatMessageEntity.HourRankCancel) {
        }

        override fun onHotRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            // Hot and gift red envelopes arrive through separate callbacks and go to separate
            // manager methods after the same conversion; the manager exists only after onLiving,
            // so earlier messages are dropped.
            mLiveStudioRedEnvelopeManager?.updateHotRedEnvelop(redEnvelop.transferToGiftRedEnvelope())
        }

        override fun onGiftRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            mLiveStudioRedEnvelopeManager?.updateGiftRedEnvelope(redEnvelop.transferToGiftRedEnvelope())
        }

        override fun onWishInfoEvent(wishInfo: WishInfo) {
            mLiveRoomActivityManager?.updateWishStatus(wishInfo)
        }

        override fun onSoloInformation(soloInfo: OneToOneEntity) {
            // Solo messages update the solo icon repeatedly, while onRoomInfoLoaded sets it once
            // from the API response.
            mLiveRoomMiddleRightComponentManager?.configureLiveSoloIconVisibilityByLoop(soloInfo)
        }

        override fun onSeatOrderChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged  ) {
            // Seat order updates are ignored when userRanks is null.
            grabSeatChanged.userRanks?.also {
                mLiveStudioGrabSeatManager?.updateContributionRank(it)
            }
        }

        override fun onGrabBenchInfo(grabBenchInfo: ChatMessageEntity.GrabBenchResult) {
        }

        override fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {
        }

        override fun onGrabBenchStart(benchStart: ChatMessageEntity.GrabBenchStart) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the screen up in a fixed order: managers are created from the bindings and most are
        // registered as observers of the fragment lifecycle, then listeners, bus subscriptions and
        // LiveData observers are attached. Managers read only inside click lambdas, such as the
        // bottom bar manager used by the game runway click, may be created further down because
        // the lambda reads the field at click time.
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
        mLiveStudioPKManager?.let {
            lifecycle.addObserver(it)
        }
        mLiveStudioLoudspeakerManager = mViewBinding?.let {
            mIncludeLiveStudioViewsBinding?.let { it1 ->
                LiveStudioLoudspeakerManager(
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
            LiveStudioExtraCommentManager(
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
        // The fragment receives the watcher manager's user-action callbacks and the player's
        // status callbacks (rendering, loading, completion, error), which drive the loading view,
        // the render watchdog and the end view.
        mWatcherManager.setUserStudioActionListener(this)
        mViewBinding?.evMediaPlayerView?.setMediaPlayerStatusMonitor(this)

        mViewBinding?.inputPanelView?.setOnCommentEditorListener(this)


        // The bottom bar manager is only built when both bindings exist; it shares
        // giftSendCallback with the room activity manager.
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
            requireActivity().finish()
        }

        //直播时间，直播状态管理
        mLiveStatusManager = mViewBinding?.liveStatusView?.let {
            LiveStatusManager(requireContext(), it)
        }
        // The loading view appears only for living rooms; onMediaPlayerRenderingSuccess later
        // switches to the living view.
        if (mLiveStudioParams.isLiving) mLiveStatusManager?.showLoadingView()

        //点赞初始
        mIncludeLiveStudioViewsBinding?.praiseBubbleView?.addLikeCount(40)
        startPraiseSend()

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
        // Both the contribution and the task entry first send a logged-out user to login;
        // onContributionClick also debounces and checks login again.
        mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.setOnClickListener {
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            onContributionClick(it)
        }
        //直播任务入口
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorAssignmentView?.setOnClickListener {
            if (needJumpToLogin(activity)) {
                return@setOnClickListener
            }
            onAnchorTaskClick(it)
        }
        // Bound to the view lifecycle, so the observer is removed with the view; every view
        // access goes through the nullable include binding.
        mLiveStudioAnchorTaskModel.anchorTaskProgress.observe(viewLifecycleOwner) {
            onAnchorTaskProgress(it)
        }

        // These LiveDataBusX subscriptions are bound to the fragment lifecycle rather than
        // viewLifecycleOwner. Most handlers for user-info dialog events return early unless the
        // fragment is resumed, so only the foreground room acts on them.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java)
            .observe(this) {
                onShutUpParameter(it)
            }

        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_FREEZE_USER", String::class.java)
            .observe(this) {
                // Freezing a user removes that user from the watcher list.
                onWatcherRemoved(it)
            }
        LiveDataBusX.getInstance().with(
            "USER_INFO_DIALOG_IS_FOLLOW_ANCHOR",
            IsFollowAnchorParameter::class.java
        ).observe(this) {
            onFollowAnchorChanged(it)
        }
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_REPORT_USER", String::class.java)
            .observe(this) {
                onUserReportRequested(it)
            }
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_REPORT_VIDEO", String::class.java)
            .observe(this) {
                onVideoReportRequested(it)
            }
        LiveDataBusX.getInstance().with("sendPresents", GiftBridgeHandler.GiftWebInfo::class.java).observe(this) {
            onGiftWebInfo(it)
        }

        //艾特弹窗-功能实现
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_AT_COMMENT", AtParameter::class.java)
            .observe(this) { atParameter ->
                onAtParameter(atParameter)
            }
        // A guest-login change restarts the free gift countdown through the bottom bar manager.
        LiveDataBusX.getInstance().with("USER_CHANGE_GUEST_LOGIN", Any::class.java).observe(this) {
            onFreeGiftCountDown(it)
        }

        // 加入粉丝团
        LiveDataBusX.getInstance().with("USER_JOIN_FANS_GROUP", Int::class.javaObjectType).observe(this) {
            onWatcherStatusPrimary(it)
        }
        // 开通守护
        LiveDataBusX.getInstance().with("USER_OPEN_GUARD", Int::class.javaObjectType).observe(this) {
            onWatcherStatusSecondary(it)
        }

        // 更新守护
        LiveDataBusX.getInstance().with("USER_UPDATE_GUARD", Int::class.javaObjectType).observe(this) {
            onWatcherStatusTertiary(it)
        }
        // 更新用户信息
        giftModel.mSimpleUserInfo.observe(viewLifecycleOwner) {
            onSimpleUserFollowed(it)
        }

        mFollowFriendModel.mFollowFriendEntity.observe(viewLifecycleOwner) {
            onFollowFriend(it)
        }

        // Both buttons require login. Follow goes through mFollowFriendModel, whose LiveData
        // result updates the button via onFollowFriend; guardian opens the guard dialog with the
        // current anchor fields, empty when unknown.
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setFollowGuardianOnClickListener(
            object : LiveStudioAuthorView.FollowGuardianOnClickListener {
                override fun followOnclick() {
                    if (needJumpToLogin(activity)) {
                        return
                    }
                    mFollowFriendModel.followFriend(
                        mLiveStudioParams.anchorName ?: "",
                        mLiveStudioParams.vid
                    ) {}
                }

                override fun guardianOnclick() {
                    if (needJumpToLogin(activity)) {
                        return
                    }
                    val hostActivity = activity as Activity
                    AutoService.loadAppModuleService()
                        ?.showGuardFansDialog(
                            childFragmentManager, hostActivity, false,
                            mLiveStudioParams.anchorAvatar ?: "",
                            mLiveStudioParams.anchorName ?: "",
                            mLiveStudioParams.anchorNickname ?: "",
                            mLiveStudioParams.vid
                        )
                }

            })

        mUserTaskVModel.mWatchTaskData.observe(viewLifecycleOwner) {
            onWatchTaskData(it)
        }
        mViewBinding?.liveStatusView?.setKickedClickListener {
            onFinishClick(it)
        }
        // Each living-time emission passes the stored hour user to nsUserOper again.
        mLiveStudioModel.mLivingTime.observe(viewLifecycleOwner) {
            onUserOperRefresh(it)
        }
        //清屏恢复
        mViewBinding?.clearScreenLayout?.restoreWithoutAnim()

        mLiveStudioModel.mRoomInfoEntity.observe(viewLifecycleOwner) {
            onRoomInfoLoaded(it)
        }
        //房间活动
        mLiveRoomActivityManager = mIncludeLiveStudioViewsBinding?.let {
            LiveRoomLiveActivityManager(
                requireActivity(), this, this,
                it.liveStudioLiveCornerView, false,
                it.liveStudioBottomBar.giftButton
            ).apply {
                bindGiftSendCallback(giftSendCallback)
            }
        }
        mLiveRoomActivityManager?.let {
            lifecycle.addObserver(it)
        }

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

        // These receive the results of the two top-three requests sent from onStudioEntity.
        rankModel.contributionYearTop3List.observe(viewLifecycleOwner) {
            onYearTop3Loaded(it)
        }
        rankModel.contributionAllTop3List.observe(viewLifecycleOwner) {
            onAllTop3Loaded(it)
        }
        mUserModel.assets {}
    }


    private fun onBackClick(it: View) {
        activity?.onBackPressed()
    }

    private fun onContributionClick(it: View) {
        //防抖逻辑
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        if (needJumpToLogin(context)) {
            return
        }
        // The dialog gets the room vid, the anchor name (empty when unknown) and the rice-ball
        // total as text; the watcher copy is stored as JSON in AnchorInfoUtils at the same time.
        val anchorName = mLiveStudioParams.anchorName ?: ""
        val dialog = ContributionListDialog(mLiveStudioParams.vid, anchorName, false)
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

    /**
     * Shows progress out of total on the task entry; fed by the anchor task model's LiveData.
     */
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
        if (!isResumed)//如果没有显示在前台，那么不处理业务
            return
        // The request asks for the opposite of isShutUp. Arguments are evaluated in order, so
        // without a context, or without hcsIp before onStudioEntity has run, the method returns
        // without calling the service.
        val appModuleService = AutoService.loadAppModuleService()
        appModuleService?.chatLiveOwnerShutUp(
            context ?: return,
            it.targetUserName,
            !it.isShutUp,
            mLiveStudioParams.vid ?: "",
            studioEntity?.hcsIp ?: return,
            studioEntity?.hcsPort ?: ""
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
        // Only events about this room's anchor change the follow button.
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
        // The report uses this room's vid, not the string carried by the event; nothing is shown
        // without a vid.
        Logger.d("LiveDataBusX+ ${mLiveStudioParams.vid} ${mLiveStudioParams}.vid", "用户弹窗举报直播间")
        mLiveStudioParams.vid?.let {
            val dialog = showReportVideoDialog(requireContext(), it)
            dialog?.show()
        }
    }

    /**
     * 礼物显示
     */
    private fun onGiftWebInfo(it: GiftBridgeHandler.GiftWebInfo) {
        // The gift box opens only in the resumed fragment, but the web dialog is dismissed in
        // every case.
        if (isResumed) {
            mLiveStudioBottomBarManager?.showGiftBoxDialog(it.id)
        }
        WebViewBottomDialog.dismissNowDialog()
    }

    private fun onAtParameter(it: AtParameter) {
        if (isResumed) {
            // Opens the input panel prefilled to mention the chosen user.
            mViewBinding?.inputPanelView?.showWithAt(it.name, it.targetUserName)
        }
    }

    /**
     * 开启免费礼物倒计时
     */
    private fun onFreeGiftCountDown(it: Any?) {
        // Does nothing until the bottom bar manager exists; startFreeGiftCountDownTarget is set
        // before the countdown starts.
        if (mLiveStudioBottomBarManager != null) {
            mLiveStudioBottomBarManager?.startFreeGiftCountDownTarget = true
            mLiveStudioBottomBarManager?.startMuaCountDown()
        }
    }

    private fun onWatcherStatusPrimary(it: Int) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
            LoginCache.name,
            it,
            { _, _ -> }
        )
    }


    private fun onWatcherStatusSecondary(it: Int) {
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
            LoginCache.name,
            it,
            { _, _ -> }
        )
    }


    private fun onWatcherStatusTertiary(it: Int) {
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
        // The follow button mirrors the followed flag from the simple user info requested in
        // onAnchorInfo.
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
        }else if (it.allStatus != 0){
        }
    }


    /** 离开房间 */
    private fun onFinishClick(it: View) {
        // The status view's kicked button closes the activity.
        activity?.finish()
    }
    private fun onUserOperRefresh(it: String?) {
        nsUserOper(hourUser)
    }
    /**
     * 房间信息查询
     */
    private fun onRoomInfoLoaded(it: RoomInfoEntity) {
        // A response without seat info keeps the seat data already cached from onGrabSeat.
        if (it.seat_info!=null){
            seatInfoEntity = it.seat_info
        }


        // Sets solo icon visibility from the API response; solo messages later update it through
        // configureLiveSoloIconVisibilityByLoop.
        mLiveRoomMiddleRightComponentManager?.configureLiveSoloIconVisibilityByApi(it.solo_data)

    }


    /**
     * 年度贡献榜top3用户
     */
    private fun onYearTop3Loaded(it: ArrayList<ContributionMember>) {
        // The list replaces the cached one used to tag joining watchers, and each member's index
        // is written as the status of that user in the current watcher list.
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
        contributionAllTop3List = it
        it.forEach {
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                it.user?.name,
                it.index, { _, _ -> }
            )
        }
    }

    /**
     * Refreshes room info for the current vid and living flag, then starts the watcher manager;
     * called from every playback path in onLiving and on each resume of a room that is not living.
     */
    private fun startWatcher() {
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
        mWatcherManager.startWatcher(mLiveStudioParams.vid, mLiveStudioParams.isLiving)
    }

    /**
     * Forces portrait, marks the room as not living (which keeps onLiveStudioRealTimeInfo from
     * calling this again) and stops the mua countdown before showing the end view. Its first
     * callback with true finishes and opens the anchor's room again, where finish() only schedules
     * closing so requireActivity() still returns the host; with false it releases AnchorInfoUtils,
     * closes the studio and finishes. The second callback follows the anchor after a login check.
     */
    protected fun goEndView() {
        Logger.e("收到主播信息", "goEndView ------------ ")
        Logger.e("收到主播信息", "主播昵称：${mLiveStudioParams.anchorNickname}，主播易播号：${mLiveStudioParams.anchorName}，主播头像：${mLiveStudioParams.anchorAvatar}")
        //将竖屏状态定值为竖屏
        if (PhoneUtils.isHorizontal(requireActivity())) {//横屏切为竖屏显示
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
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
                    activity?.finish()
                    LiveStudioManager.startUserLiveStudioActivity(
                        requireActivity(),
                        mLiveStudioParams.anchorName
                    )
                } else {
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

    /**
     * Registers clClearableViews and the PK view as containers whose children the clear-screen
     * layout slides away to the left; clearView is shown while cleared and hidden on restore.
     * onViewCreated later calls restoreWithoutAnim so the screen starts restored.
     */
    private fun initClearScreenLayout() {
        //设置滑动清屏控件的属性
        mViewBinding?.clearScreenLayout?.apply {
            mViewBinding?.apply {
                clClearableViews?.let { addClearViewsParent(it) }
                liveStudioPkView?.let { addClearViewsParent(it) }
            }
            slideDirection = LiveStudioClearScreenLayout.SlideDirection.LEFT
        }
        //设置清屏回调监听器
        mViewBinding?.clearScreenLayout?.setOnSlideListener(object :
            LiveStudioClearScreenLayout.OnSlideClearListener {
            override fun onCleared() {
                mViewBinding?.clearView?.visibility = View.VISIBLE
            }

            override fun onRestored() {
                mViewBinding?.clearView?.visibility = View.GONE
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
        // The coin balance is read again from AppLocalConfig on every resume, for a visible
        // paid-live status view and for a showing price dialog.
        if (mViewBinding?.liveStatusView != null && mViewBinding?.liveStatusView?.visibility == View.VISIBLE && mViewBinding?.liveStatusView?.isPaidLive() == true) {
            mViewBinding?.liveStatusView?.apply {
                setMyECoinBalance(AppLocalConfig.getAsset().ecoin)
            }
        }
        priceCountDownDialog?.let {
            if (it.isShowing) {
                it.updateCoin(AppLocalConfig.getAsset().ecoin)
            }
        }

        mViewBinding?.evMediaPlayerView?.apply {
            setActive(true)
            resume()
        }

        // A living room is prepared once: onLiving sets isPrepared, so later resumes return here.
        // A room that is not living shows the empty view and, on every resume, restarts the
        // empty-status check and the watcher.
        if (mLiveStudioParams.isLiving) {
            if (isPrepared) {
                return
            } else {
                mViewBinding?.liveStudioEmptyView?.visibility = View.GONE
                activity?.apply { EVLiveStudioManager.prepareLiveStudio(this, mLiveStudioParams.vid, studioType, this@LiveStudioFragment) }
            }
        } else {
            mViewBinding?.liveStudioEmptyView?.visibility = View.VISIBLE

            startCheckEmptyStudioStatus(mLiveStudioParams.vid)

            startWatcher()

        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d("lylife-${mLiveStudioParams.vid}", "onPause")
        // The pause is one-shot: the shared flag is cleared right after use, so it has to be set
        // again before each pause that should stop playback.
        if (LiveRoomWatcherActivityFlag.shouldPauseLiveRoomMediaPlay) {
            mViewBinding?.evMediaPlayerView?.pause()
            LiveRoomWatcherActivityFlag.shouldPauseLiveRoomMediaPlay = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onStudioDestroy closes the studio (pausing the message looper, leaving and pausing the
        // player) and releases the player; then the bottom bar manager is unregistered from the
        // message monitor for this vid, the countdowns are disposed and the player is released,
        // and disposing the render watchdog keeps it from finishing the activity after
        // destruction.
        onStudioDestroy(mLiveStudioParams.vid)
        Logger.d("lylife-${mLiveStudioParams.vid}", "onDestroy")
        isPrepared = false
        EVLiveStudioMessageMonitor.instance.unregister(mLiveStudioBottomBarManager, mLiveStudioParams.vid)
        if (mCountDownDisDisposable != null && mCountDownDisDisposable?.isDisposed == false) {
            mCountDownDisDisposable?.dispose()
        }

        mViewBinding?.evMediaPlayerView?.apply {
            setActive(false)
            release()
        }

        disposeRenderCountDown()
        praiseDispose?.dispose()
    }

    /**
     * Moves an empty room to live: hides the empty view, prepares the studio for the event's vid
     * with this fragment as listener, and starts the watcher for that vid.
     */
    override fun onAnchorLiveBeginEvent(vid: String) {
        super.onAnchorLiveBeginEvent(vid)
        mViewBinding?.liveStudioEmptyView?.visibility = View.GONE
        activity?.apply { EVLiveStudioManager.prepareLiveStudio(this, vid, studioType, this@LiveStudioFragment) }
        mWatcherManager.startWatcher(vid)
    }

    /**
     * The corner view is invisible in landscape and visible in portrait; other orientation values
     * leave it as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mLiveStudioWatcherLayoutManager?.changeLiveRoomMiddleRightRecyclerIsShow()
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.INVISIBLE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.VISIBLE
            }
        }
    }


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
        // Horizontal streams show the ibScreen button and update the middle-right recycler first;
        // everything after the isAdded check runs only while the fragment is attached.
        if (isHorizontal) {
            mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.ibScreen?.visibility =
                View.VISIBLE
            mLiveStudioWatcherLayoutManager?.changeLiveRoomMiddleRightRecyclerIsShow()
        }
        if (!isAdded) return
        // Marks the room prepared so onResume stops preparing it, then copies the vid (keeping the
        // old one when null), the play URL and the anchor data into mLiveStudioParams and
        // AnchorInfoUtils.
        isPrepared = true
        Logger.i(
            TAG,
            "onLiving($vid, $anchorInfo, $paidInfo, $playUrl, $isManager, $isHorizontal)====$studioType"
        )

        vid?.let { mLiveStudioParams.vid = it }
        mPlayUrl = playUrl
        mLiveStudioParams.vid = vid ?: mLiveStudioParams.vid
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
                mViewBinding?.layoutRainyEnvelopContainer?.let { rainyEnvelopViewContainer ->
                    LiveStudioRedEnvelopeManager(
                        childFragmentManager, vid,
                        it,
                        rainyEnvelopViewContainer, context
                    )
                }
            }
        //主播
        mLiveStudioAnchorTaskModel.setAnchorName(mLiveStudioParams.anchorName)
        refreshAnchorInfo(mLiveStudioParams.anchorName)
        // During PK the lucky view is raised above its siblings and the opposite anchor's view is
        // hidden.
        if (isPK) { // 是否是PK中
            mViewBinding?.root?.bringChildToFront(mIncludeLiveStudioViewsBinding?.receiveLuckyView)
            mLiveStudioPKManager?.hideOppositeAnchorViewIfPKing()
        }

        // Every path that plays runs the same four steps: start the watcher, init the player with
        // the URL and orientation, configure the bottom bar and arm the render watchdog. For PAID
        // rooms a manager with no payment info plays at once; any payment info, manager or not,
        // first loads assets and shows the payment view, which runs the four steps in its success
        // callback; a non-manager with no payment info plays after a toast. Other permissions play
        // directly.
        when (studioPermission) {
            LivePermission.PAID -> {
                if (isManager && null == paidInfo) {
                    FastToast.show(applicationContext, "您是管理员，可以直接观看。")
                    startWatcher()
                    mViewBinding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
                    mLiveStudioBottomBarManager?.configBottomBarUI(mLiveStudioParams.isLiving)
                    startRenderCountDown()
                } else if (null != paidInfo) {
                    mUserModel.assets {
                        mLiveStatusManager?.showPaymentView(
                            vid ?: "",
                            anchorInfo,
                            paidInfo.apply {
                                // Tickets are offered only for rooms that are not living; the flag
                                // is rewritten on the payment object itself.
                                isSupportTicket = isSupportTicket && !isLiving
                            },
                            mCompensationPriceDifference,
                            isLiving,
                            { Logger.i(TAG, "onPaySuccess: $paidInfo") },
                            {
                                startWatcher()
                                mViewBinding?.evMediaPlayerView?.initMediaPlayer(playUrl, isHorizontal)
                                mLiveStudioBottomBarManager?.configBottomBarUI(mLiveStudioParams.isLiving)
                                startRenderCountDown()
                            },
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

        // Starts the living-time request whose LiveData result drives onUserOperRefresh.
        mLiveStudioModel.livingTime()
    }

    /**
     * Marks the room not living and shows a kicked dialog; closing it goes through the activity's
     * back handling.
     */
    override fun onKickedOut(content: String) {
        Logger.i(TAG, "onKickedOut.......")
        mLiveStudioParams.isLiving = false
        KickUserResultDialog(requireActivity(), KickUserResultDialog.TYPE_STATE_KICKED, content ?: "您暂时不能观看此直播") {
            activity?.onBackPressed()
        }.show()
    }

    /**
     * Like the other end-of-session callbacks below, this only raises shouldShowEndView and
     * refreshes room info; onStudioEntity then shows the end view.
     */
    override fun onVideoSaving() {
        Logger.i(TAG, "onVideoSaving")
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
        // The stream URL is cleared in both AnchorInfoUtils and the params before room info is
        // refreshed.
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


    /**
     * First rendered frame: switches to the living view, refreshes PK state for LIVE rooms, hides
     * the loading indicator and cancels the render watchdog, which would otherwise finish the
     * activity.
     */
    override fun onMediaPlayerRenderingSuccess() {

        mLiveStatusManager?.showLivingView()

        if (studioType == StudioType.LIVE) {
            mLiveStudioPKManager?.refreshPKStatus(mLiveStudioParams.vid)
            mLiveStudioWatcherLayoutManager?.refreshPKStatus(mLiveStudioParams.vid)
        }
        mViewBinding?.liveStudioStartLoading?.visibility = View.GONE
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

    /**
     * Outside PLAY_BACK the first three errors each prepare the studio again and return; the
     * fourth error, or any error in PLAY_BACK, falls through to the end-view path. For example
     * errors 1, 2 and 3 leave retryCount at 1, 2 and 3, and error 4 finds 3 < 3 false.
     */
    override fun onMediaPlayerPlayError() {
        if (studioType != StudioType.PLAY_BACK) {
            if (retryCount < 3) {
                retryCount++
                activity?.let {
                    EVLiveStudioManager.prepareLiveStudio(
                        it,
                        mLiveStudioParams.vid,
                        studioType,
                        this@LiveStudioFragment
                    )
                }
                return
            }
        }
        shouldShowEndView = true
        refreshLiveStudioInfo(mLiveStudioParams.isLiving, mLiveStudioParams.vid)
    }

    /**
     * Forwards each player status string, keyed by this room's vid, to the watcher notification.
     */
    override fun onMediaPlayerStatusMonitor(status: String) {
        WatcherNotification.instance
            .updateStatus(mLiveStudioParams.vid, status)
    }

    @EVLiveStudioRealTimeInfo
    open fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        // Kept for the end view. In PLAY_BACK the watcher count shows 1 instead of the server's
        // watching count.
        mLiveStudioRealTimeInfo = liveStudioRealTimeInfo
        if (studioType == StudioType.PLAY_BACK) {
            mIncludeLiveStudioViewsBinding?.tvWatcherCount?.text = "1"
        } else {
            mIncludeLiveStudioViewsBinding?.tvWatcherCount?.text =
                liveStudioRealTimeInfo.watchingUserCount.toString()
        }
        // Stored for the contribution dialog and shown on the contribution view.
        riceBallCount = liveStudioRealTimeInfo.riceBallCount

        mIncludeLiveStudioViewsBinding?.liveStudioContributionView?.text =
            liveStudioRealTimeInfo.riceBallCount.toString()

        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setBgProgress(liveStudioRealTimeInfo.alp)

        // 根据是否直播和直播状态来判断
        if (mLiveStudioParams.isLiving) {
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

    @EVLiveStudioSelfPermissionUpdate
    open fun onEVLiveStudioSelfPermissionUpdate(liveStudioSelfPermissionUpdateInfo:LiveStudioSelfPermissionUpdateInfo){
        Logger.i("ReceiveSelfPermission", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveSelfPermission", "┃ 个人直播间权限变更")
        Logger.i("ReceiveSelfPermission", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        liveStudioSelfPermissionUpdateInfo.isShut()?.let {
            if (it){
                Logger.i("ReceiveSelfPermission", "┃ 您已被禁言")
            }else{
                Logger.i("ReceiveSelfPermission", "┃ 您已被取消禁言，可以说话了")
            }
        }
        Logger.i("ReceiveSelfPermission", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    @EVLiveStudioShutUpListInfo
    fun onEVLiveStudioShutUpListInfo(shutUpUserList:ArrayList<LiveStudioUserInfo>){
        Logger.i("ReceiveShutUpList", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveShutUpList", "┃ 收到被禁言的用户【${shutUpUserList.size}】个")
        Logger.i("ReceiveShutUpList", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        shutUpUserList.forEach {
            Logger.i("ReceiveShutUpList", "┃ ${it.name}")
        }
        Logger.i("ReceiveShutUpList", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // The whole received list is handed to AnchorInfoUtils.
        AnchorInfoUtils.setShutUpUserList(shutUpUserList)
    }

    //    观众列表
    @EVLiveStudioWatcherListInfo
    open fun onEVLiveStudioWatcherListInfo(watchingUserList:ArrayList<LiveStudioUserInfo>){
        // A full watcher list replaces robotList and, when it contains the logged-in user, sets
        // fansType from that entry.
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.initWatcherList(watchingUserList.transferToILiveStudioWatcherList())
//        把机器人数据添加进来
        robotList.clear()
        robotList.addAll(watchingUserList)
        watchingUserList.forEach {
            if (TextUtils.equals(it.name, LoginCache.name)) {
                fansType = it.fgt
            }
        }
    }

    //    直播间标题变更
    @EVLiveStudioLiveTitleChanged
    fun onEVLiveStudioLiveTitleChanged(title: String){
        FastToast.show(applicationContext,"直播标题更新：$title")
    }

    //    直播间话题
    @EVLiveStudioTopicInfo
    open fun onEVLiveStudioTopicInfo(liveStudioTopicInfo:LiveStudioTopicInfo){
        Logger.i("EVLiveStudioTopicInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("EVLiveStudioTopicInfo", "┃ 接收到直播话题")
        Logger.i("EVLiveStudioTopicInfo", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("EVLiveStudioTopicInfo", "┃ id     : ${liveStudioTopicInfo.id}")
        Logger.i("EVLiveStudioTopicInfo", "┃ title  : title${liveStudioTopicInfo.title}")
        Logger.i("EVLiveStudioTopicInfo", "┃ icon   : ${liveStudioTopicInfo.icon}")
        Logger.i("EVLiveStudioTopicInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    // 用户加入直播间的回调
    @EVLiveStudioUserJoinListInfo
    open fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        Logger.i("onEVLiveStudioUserJoinListInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("onEVLiveStudioUserJoinListInfo", "┃ 用户进入直播间列表 : ${userJoinList.size}")
        Logger.i("onEVLiveStudioUserJoinListInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        val watcherList = userJoinList.transferToILiveStudioWatcherList()

        // Joining users feed the join banner and the entry animation, then userJoin adds them to
        // the watcher list.
        mIncludeLiveStudioViewsBinding?.liveStudioUserJoinView?.join(watcherList)
        mViewBinding?.userJoinAnimationView?.showJoinAnimation(userJoinList.transferToWatchingUserEntity()) { _, _, _ -> }

        userJoinList.forEach {
            if (it.name == LoginCache.name) {
            }
        }

        // 为年榜和总榜前三名的观众标记排名
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.userJoin(watcherList){ watchers ->
            contributionYearTop3List.forEach { member ->
                for (watcher in watchers){
                    // The callback tags each added watcher found in the cached top-three lists,
                    // remapping the index through setTop3Index: an index of 1 is stored as 3, 3 as
                    // 1, and 2 stays 2.
                    if (watcher.name == member.user?.name){
                        watcher.rankingListForYear = member.index
                        watcher.rankingListForYear = setTop3Index(watcher.rankingListForYear)
                    }
                }
            }
            contributionAllTop3List.forEach { member ->
                for (watcher in watchers){
                    if (watcher.name == member.user?.name){
                        watcher.rankingListForAll = member.index
                        watcher.rankingListForAll = setTop3Index(watcher.rankingListForAll)
                    }
                }
            }
        }

//        机器人列表的添加操作放在watcherList添加原始数据之后
        robotList.addAll(userJoinList)
    }

    // 用户离开观看直播间回调
    @EVLiveStudioUserLeaveListInfo
    open fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        Logger.i("UserLeaveListInfo", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("UserLeaveListInfo", "┃ 用户离开直播间列表 userLeaveList ${userLeaveList.size}")
        Logger.i("UserLeaveListInfo", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Leaves only touch the watcher list view; robotList keeps the entries.
        mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.userLeave(userLeaveList.transferToILiveStudioWatcherList())
    }

    // ---------------------------------全球聊天频道-------EVLive sdk 全球聊天频道------------------------------------------------------------------------
    @EVLiveStudioHistoryComment
    fun onEVLiveStudioHistoryComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("HistoryComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("HistoryComment", "┃ 收到历史聊天记录【${commentList.size}】条")
        Logger.i("HistoryComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // History goes only to the public list, converted with the anchor's fans-group name and
        // level; the public new-message hint is then shown if it was hidden.
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendHistoryMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        if (mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.isVisible == false) {
            mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    @EVLiveStudioReceiveComment
    open fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("ReceiveComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveComment", "┃ 收到消息【${commentList.size}】条")
        Logger.i("ReceiveComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // 去掉 tp 为 3 的消息；自己的消息只在尚未记录时保留，并记录最近一条
        val iterator = commentList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().tp == "3") {
                iterator.remove()
            }
        }
        // With liveStudioCommentInfo null, a batch holding own comments A then B keeps A and
        // records it, then drops B and records B; later batches drop every own comment. This
        // matches onCommentSend, which echoes locally only once liveStudioCommentInfo is set, so
        // own comments are not shown twice.
        val i = commentList.iterator()
        while (i.hasNext()) {
            val next = i.next()
            if (TextUtils.equals(next.name, LoginCache.name)) {
                if (liveStudioCommentInfo != null) {
                    i.remove()
                }
                liveStudioCommentInfo = next
            }
        }
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        // The hint appears only when the public list is not visible.
        if (mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.isVisible == false
            && mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.isVisible != true
        ) {
            mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    // ---------------------------------粉丝群聊天频道---------EVLiveSdk 粉丝群聊天频道----------------------------------------------------------------------
    @EVLiveStudioReceiveFansGroupComment
    fun onEVLiveStudioReceiveFansGroupComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("ReceiveFansGroupComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveFansGroupComment", "┃ 收到粉丝团消息【${commentList.size}】条")
        Logger.i("ReceiveFansGroupComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Fans comments skip the tp filter but drop own comments by the same rule and share the
        // same marker field.
        val i = commentList.iterator()
        while (i.hasNext()) {
            val next = i.next()
            if (TextUtils.equals(next.name, LoginCache.name)) {
                if (liveStudioCommentInfo != null) {
                    i.remove()
                }
                liveStudioCommentInfo = next
            }
        }
        mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.appendMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        if (mIncludeLiveStudioViewsBinding?.ivFansChannelNewMsgHint?.isVisible == false
            && mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.isVisible != true
        ) {
            mIncludeLiveStudioViewsBinding?.ivFansChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    // ---------------------------------礼物-EVLiveSDK 礼物--------------------------------------------------------------------------------------------
    @EVLiveStudioReceiveGift
    open fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        Logger.i("ReceiveGift", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveGift", "┃ 收到礼物【${giftList.size}】个")
        Logger.i("ReceiveGift", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Every gift becomes a comment line first; then each is animated and announced in turn.
        giftList.transferGiftItemEntityList().forEach {
            mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendGiftMessage(it)
        }
        for (info in giftList) {
            Logger.i("ReceiveGift", "┃ 收到礼物 -> $info")
            // 判断gm和gcm是否为空
            if (info.gm.isNullOrEmpty() && info.gcm.isNullOrEmpty()) {
                // With neither gm nor gcm set, the plain animation is queued by id and count;
                // otherwise the graffiti animation gets both values plus gintvl and gcple
                // converted with formatToLong.
                mViewBinding?.giftPlayerView?.addAnimation(
                    info.giftId.formatToInt(),
                    info.giftCount.formatToInt()
                )
            } else {
                mViewBinding?.giftPlayerView?.addGraffitiAnimation(
                    info.gcm,
                    info.gm,
                    info.giftId.formatToInt(),
                    info.gintvl.formatToLong(),
                    info.gcple.formatToLong()
                )
            }
            mViewBinding?.giftPlayerView?.show(
                info.ls,
                info.avatar,
                info.nickname,
                info.giftId.formatToInt(),
                info.giftCount.formatToInt()
            )
        }
        // Raised after the whole batch so the gift animations sit above the other views.
        mViewBinding?.giftPlayerView?.bringToFront()
        Logger.i("ReceiveGift", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    // ---------------------------------红包-EVLiveSDK 红包--------------------------------------------------------------------------------------------
    /**
     * 收到红包
     */
    @EVLiveStudioRedEnvelopeInfo
    fun onEVLiveStudioRedEnvelopeInfo(redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        Logger.i("ReceiveRedEnvelope", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveRedEnvelope", "┃ 🧧收到红包【${redEnvelopeList.size}】个")
        Logger.i("ReceiveRedEnvelope", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Converted red envelopes go to the manager built in onLiving; before that they reach
        // nothing.
        mLiveStudioRedEnvelopeManager?.updateRedEnvelopes(redEnvelopeList.transferRedEnvelopeInfoList())
    }
    /** 自定义消息接收 */
    @EVLiveStudioReceiveCustomMessage
    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        Logger.i(
            "ReceiveCustomMessage",
            "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i("ReceiveCustomMessage", "┃ 观众端 收到透传消息")
        Logger.i(
            "ReceiveCustomMessage",
            "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i("ReceiveCustomMessage", "┃ >> $json")
        Logger.i(
            "ReceiveCustomMessage",
            "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )

        // The same JSON goes, in this order, to the fragment's parser and to the PK, loudspeaker,
        // layout and extra-comment managers.
        mCustomMessageParser.parse(json)
        mLiveStudioPKManager?.parse(json)
        mLiveStudioLoudspeakerManager?.parse(json)
        mLiveStudioWatcherLayoutManager?.parse(json)
        mLiveStudioExtraCommentManager?.parse(json)
    }

    /**
     * While the editor is open, room swiping and the clear-screen gesture are disabled;
     * onCommentEditorHidden turns both back on.
     */
    override fun onCommentEditorShow() {
        setStudioScrollable(false)
        mViewBinding?.clearScreenLayout?.isEnabled = false

    }

    override fun onCommentSend(
        commentMessageChannel: CommentMessageChannel,
        comment: String?,
        replyUserInfo: ReplyInfo?
    ) {
        // PUBLIC covers both the public and the fans channel: mCommentType (0 or 1) tells
        // replyMessage which one, and showLocalComment picks the matching list. Replies carry the
        // target name, nickname and comment id set by onReplyComment.
        when (commentMessageChannel) {
            CommentMessageChannel.PUBLIC -> {
                if (liveStudioCommentInfo != null) {
                    showLocalComment(comment, replyUserInfo)
                }
                mWatcherManager.replyMessage(comment, replyUserInfo?.replyName,
                    replyUserInfo?.replyNickname, replyUserInfo?.commentId,
                    mCommentType, object : ISendMessageListener {
                        override fun onSendMessageSuccess(message: LiveStudioMessageInfo) {}
                        override fun onSendShutUp(message: LiveStudioMessageInfo) {
                            Logger.e("onCommentSend", "onSendShutUp${message.message}")
                            FastToast.show(requireContext(), getString(R.string.comment_fail_by_shut_up))
                        }

                        override fun onSendError(error: Throwable) {}
                        override fun onSendFail(error: String) {
                            Logger.e("onCommentSend", "onSendFail${error}")
                        }

                        override fun onSendFail(message: LiveStudioMessageInfo) {
                            Logger.e("onCommentSend", "onSendFail${message.message}")
                        }

                        override fun onSendSensitive(message: LiveStudioMessageInfo) {}
                    })

            }
            // Barrages and world loudspeaker messages go through mStudioDanmakuModel; the world
            // call's trailing lambda opens WorldLoudspeakerTipsDialog.
            CommentMessageChannel.BARRAGE -> {
                mStudioDanmakuModel.sendBarrage(
                    mLiveStudioParams.vid, comment
                ) { }
            }
            CommentMessageChannel.WORLD -> {
                mStudioDanmakuModel.sendWorldLoudspeaker(comment, { }) {
                    WorldLoudspeakerTipsDialog(childFragmentManager).show()
                }
            }
            else -> {
            }
        }

    }

    /**
     * Builds one local comment from the text, the stored own-comment template, fansType,
     * studioEntity and the reply target, and appends it to the active channel's list; null or
     * empty text, or an mCommentType other than 0 or 1, appends nothing.
     */
    private fun showLocalComment(content: String?, replyUserInfo: ReplyInfo?) {
        if (content == null || content.isEmpty()) {
            return
        }
        val localComment = makeLocalCommentData(
            content, liveStudioCommentInfo, fansType, studioEntity, replyUserInfo
        )
        val listLocalComment = ArrayList<ILiveStudioComment>()
        listLocalComment.add(localComment)
        when (mCommentType) {
            0 -> {
                mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMessage(
                    listLocalComment
                )
            }
            1 -> {
                mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.appendMessage(
                    listLocalComment
                )
                val show =
                    mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.visibility == View.VISIBLE
                Log.i("Chosen", "粉丝团列表是否可见：$show")
            }
        }
    }

    override fun onCommentEditorHidden() {
        setStudioScrollable(true)
        mViewBinding?.clearScreenLayout?.isEnabled = true

    }

    override fun onStudioEntity(studioEntity: StudioEntity) {
        super.onStudioEntity(studioEntity)
        // Anchor and share data go into both AnchorInfoUtils and mLiveStudioParams before anything
        // else, so the end view can use them too.
        studioEntity.run {
            // 更新主播信息
            AnchorInfoUtils.shareUrl = shareQRCodeUrl
            AnchorInfoUtils.shareThumbUrl = shareThumbUrl
            AnchorInfoUtils.anchorName = name
            AnchorInfoUtils.avatar = logourl
            AnchorInfoUtils.vid = vid
            AnchorInfoUtils.topicTitle = topicTitle
            AnchorInfoUtils.title = title

            mLiveStudioParams.apply {
                studioShareUrl = shareQRCodeUrl
                studioShareThumbUrl = shareThumbUrl
                anchorName = name
                anchorAvatar = logourl
                vid = this@run.vid ?: ""
            }
            // When an end-of-session callback has raised shouldShowEndView, the entity's counts
            // become the real-time info for the end view and the normal room setup below is
            // skipped.
            if (shouldShowEndView) {
                mLiveStudioRealTimeInfo = LiveStudioRealTimeInfo(
                    watchCount = watchCount,
                    watchingUserCount = watchingCount,
                    likeCount = likeCount
                )
                goEndView()
                return
            }
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setIsVip(vip)
            this@LiveStudioFragment.mLiveStudioBottomBarManager?.apply {
                isSupportLinkMic(true)
                shareQRCodeUrl = this@run.shareQRCodeUrl
                copyUrl = this@run.shareUrl
            }
            // The screenshot button needs a non-empty QR share URL and stays hidden in PLAY_BACK.
            mViewBinding?.run {
                clearView.configureScreenShotVisibility(if (!TextUtils.isEmpty(studioEntity.shareQRCodeUrl) && studioType != EVLiveStudioManager.StudioType.PLAY_BACK)View.VISIBLE else View.GONE){
                    mLiveStudioBottomBarManager?.screenCapture()
                }
            }
            // Stored only on the normal path; the shut-up request and local comments read it.
            this@LiveStudioFragment.studioEntity = this
            Logger.i(TAG, "收到直播间消息  liveActivity = ${liveActivity?.size}   studioEntity.allowMic = ${allowMic}")
            // An ongoing mic link is shown in both the layout and the middle-right managers.
            micConnectUser?.run {
                mLiveStudioWatcherLayoutManager?.onLinkMicStart(name)
                mLiveRoomMiddleRightComponentManager?.setConnectingInfo(
                    name = name,
                    avatar = logoUrl,
                    liveStealth = isLiveStealth
                )
            }

            val fansGroupJoinMsg = fansGroupJoinMsg
            mLiveRoomActivityManager?.appendH5Activity(liveActivityBottom)
            mLiveRoomActivityManager?.updateWishStatus(wishInfo)
            mLiveRoomActivityManager?.startFansTaskCountDown(fansGroupJoinMsg?.taskExpireAt?: 0L)

            nsUserOper(hourRank?.top1)

            mIncludeLiveStudioViewsBinding?.activitySlider?.run{
                LiveStudioLiveActivityBannerManager(
                    this,
                    requireActivity()
                ).refreshData(liveActivity)
            }

            val commentChannelContainer = mIncludeLiveStudioViewsBinding?.commentChannelContainer

            // The channel switch exists only for LIVE rooms with a fans-group channel and starts
            // on the public channel; the public button restores the public list and mCommentType
            // 0, while the fans button goes through onFansChannelClick.
            if (fansGroupChannel && studioType == EVLiveStudioManager.StudioType.LIVE) {
                commentChannelContainer?.visibility = View.VISIBLE
                mIncludeLiveStudioViewsBinding?.tvPublicChannel?.isEnabled = false
                mIncludeLiveStudioViewsBinding?.tvPublicChannel?.isChecked = true
                mIncludeLiveStudioViewsBinding?.tvFansChannel?.isEnabled = true
                mIncludeLiveStudioViewsBinding?.tvFansChannel?.isChecked = false
                mIncludeLiveStudioViewsBinding?.tvPublicChannel?.setOnClickListener {
                    mIncludeLiveStudioViewsBinding?.tvPublicChannel?.isEnabled = false
                    mIncludeLiveStudioViewsBinding?.tvPublicChannel?.isChecked = true
                    mIncludeLiveStudioViewsBinding?.tvFansChannel?.isEnabled = true
                    mIncludeLiveStudioViewsBinding?.tvFansChannel?.isChecked = false
                    mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.visibility = View.GONE
                    mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.visibility = View.VISIBLE
                    mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.visibility = View.GONE
                    mCommentType = 0
                }
                mIncludeLiveStudioViewsBinding?.tvFansChannel?.setOnClickListener {
                    onFansChannelClick(this@LiveStudioFragment, it)
                }
            } else {
                commentChannelContainer?.visibility = View.GONE
            }
            mLiveStudioModel.getLiveRoomFloatingInfo(vid, mLiveStudioParams.anchorName)

            mLiveStudioGrabSeatManager?.initData(
                name,
                vid,
                showSeat && studioType == EVLiveStudioManager.StudioType.LIVE
            )
            mLiveRoomMiddleRightComponentManager?.configMiddleRightIcon(this)

            // Asks for the first three entries of the ALL and YEAR contributor lists; results come
            // back through the rankModel observers set in onViewCreated.
            rankModel.contributorList(
                name ?: "",
                ContributionListFragment.TYPE.ALL.name,
                start = 0,
                count = 3,
                isSpike = false
            )
            rankModel.contributorList(
                name ?: "",
                ContributionListFragment.TYPE.YEAR.name,
                start = 0,
                count = 3,
                isSpike = false
            )

            // The popular red packet and each redPackList entry become HotRedEnvelopeInfo with the
            // same nine fields, sent to the hot and gift update methods respectively.
            this.popularRedPackModel?.run {
                mLiveStudioRedEnvelopeManager?.updateHotRedEnvelop(
                    HotRedEnvelopeInfo(
                        code,
                        coin,
                        logoUrl,
                        time,
                        title,
                        type,
                        duration,
                        endTime,
                        multiple,
                    )
                )
            }
            redPackList?.forEach {
                mLiveStudioRedEnvelopeManager?.updateGiftRedEnvelope(
                    HotRedEnvelopeInfo(
                        it.code,
                        it.coin,
                        it.logoUrl,
                        it.time,
                        it.title,
                        it.type,
                        it.duration,
                        it.endTime,
                        it.multiple,
                    )
                )
            }

            //粉丝团等级
            getGuardOptions()
            // fansType falls back to 0, which keeps the fans channel closed, when the entity has
            // no fans join message.
            fansType = fansGroupJoinMsg?.type?:0
            Logger.e("粉丝团等级", "onStudioEntity --> ${fansGroupJoinMsg}")
        }
    }

    /**
     * Switching to the fans channel needs login and a fansType above 0; otherwise a toast explains
     * and the current channel stays. On success the buttons and lists swap and mCommentType
     * becomes 1, so sends and local echoes go to the fans list.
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
        fragment.mCommentType = 1
    }


    /**
     * Requests guardian options for the logged-in user, subscribing on an IO thread with results
     * on the main thread; a successful list is appended to listGuardOptions and failures are
     * ignored.
     */
    private fun getGuardOptions() {
        (GiftRepository.guardianOptions(LoginCache.name)).schedulerIOThreadToMainThread()
            .subscribe(object :
                CustomObserver<GuardianOptionsResponse, Any>(
                    EVBaseNetworkClient.applicationContext
                ) {
                override fun onSuccess(t: GuardianOptionsResponse) {
                    t.list?.let { listGuardOptions.addAll(it) }
                }

                override fun onOtherError(e: Throwable) {

                }

                override fun onFail(e: FailResponse<Any>?) {

                }

            })
    }


    override fun onAnchorInfo(userInfoEntity: UserInfoEntity) {
        super.onAnchorInfo(userInfoEntity)
        // Anchor details go to the views, AnchorInfoUtils and mLiveStudioParams; the fans-group
        // name and level stored here are used when incoming comments are converted.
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
        // While the empty view is visible the author view shows a fixed not-live title instead of
        // the nickname.
        userInfoEntity.nickname?.let {
            mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setTitleStr(if (mViewBinding?.liveStudioEmptyView?.visibility == View.VISIBLE) "未开播" else it)
        }
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setInfoStr("ID:" + userInfoEntity.name)
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorView?.setAnchorInfo(
            userInfoEntity.name,
            userInfoEntity.avatar
        )
        // Fetching the simple user info leads to onSimpleUserFollowed, which sets the follow
        // button.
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
        mLiveStudioBottomBarManager?.copyUrl = userInfoEntity.shareUrl
    }


    /**
     * Swaps ranks 1 and 3; any other index is returned unchanged.
     */
    fun setTop3Index(index: Int): Int {
        var result: Int
        // Used when tagging joining watchers with their year and all-time rank.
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

    /**
     * Stores the hour user so onUserOperRefresh can pass it again on each living-time update;
     * called with the entity's hour-rank top1 and from hour-rank top messages.
     */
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
     * Releases the anchor data held in AnchorInfoUtils when the user leaves the studio.
     */
    override fun onUserLeftStudio() {
        Logger.e("收到主播信息", "LiveStudioFragment --- onUserLeftStudio ")
        AnchorInfoUtils.release()
    }

    /**
     * Copies the anchor fields held in mLiveStudioParams into AnchorInfoUtils; the task refresh
     * runs only while the fragment is attached.
     */
    override fun onStudioOpen(vid: String?) {
        Logger.i(TAG, "onStudioOpen vid = $vid")
        Logger.e("收到主播信息", "LiveStudioFragment --- onStudioOpen开始赋值")
        AnchorInfoUtils.setAnchorName(mLiveStudioParams.anchorName)
        AnchorInfoUtils.setVid(mLiveStudioParams.vid)
        AnchorInfoUtils.setAvatar(mLiveStudioParams.anchorAvatar)
        AnchorInfoUtils.setNickName(mLiveStudioParams.anchorNickname)
        Logger.e("收到主播信息", "LiveStudioFragment --- onStudioOpen赋值完成")
        if (isAdded) {
            mLiveStudioAnchorTaskModel.refreshAuthorTask()
        }
    }

    /**
     * Pauses the message looper, leaves the studio, sets startFreeGiftCountDownTarget, resets the
     * wish view resources and deactivates the player. Exceptions are printed, and the finally
     * block pauses the player even when an earlier step threw.
     */
    override fun onStudioClose(vid: String?) {
        try {
            Logger.i(TAG, "onStudioClose vid = $vid")
            mWatcherManager.onPauseMessageLooper()
            mWatcherManager.leaveStudio()
            mLiveStudioBottomBarManager?.startFreeGiftCountDownTarget = true
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.wishViewContainer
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
     * Used by onDestroy; closes the studio first, then releases the player.
     */
    override fun onStudioDestroy(vid: String?) {
        onStudioClose(vid)
        mViewBinding?.evMediaPlayerView?.release()
    }

    /**
     * Null or empty names are ignored; otherwise the user card opens through the app module
     * service when one is available.
     */
    override fun onShowUserInfo(name: String?, isMystery: Boolean?) {
        if (name.isNullOrEmpty()) {
            return
        }
        AutoService.loadAppModuleService()?.userShow(childFragmentManager, name, false, isMystery)
    }

    private fun mmdCheck() {
    }

    /**
     * Opens the input panel in reply mode; the name, nickname and comment id come back in
     * onCommentSend as the ReplyInfo.
     */
    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment) {
        mViewBinding?.inputPanelView?.showReply(iLiveStudioComment.getName(), iLiveStudioComment.getNickname(), iLiveStudioComment.getCommentId())
    }
}

/**
 * Keys read in onCreate; the companion writes the same strings as literals.
 */
private const val ARG_VID = "ARG_VID"
private const val ARG_IS_LIVING = "ARG_IS_LIVING"
private const val ARG_COMPENSATION_PRICE_DIFFERENCE = "ARG_COMPENSATION_PRICE_DIFFERENCE"

