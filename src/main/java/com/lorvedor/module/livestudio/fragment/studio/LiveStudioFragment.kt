package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.manager.WatcherManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceCountDownDialog
import com.lorvedor.module.livestudio.interfaces.IScrollableStudio
import com.lorvedor.module.livestudio.interfaces.OnGiftSendCallback
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightWatcherComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioExtraCommentManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveStudioLoudspeakerManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherBottomBarManager
import com.lorvedor.module.livestudio.manager.LiveStudioWatcherLayoutManager
import com.lorvedor.module.livestudio.manager.solo.LiveStudioSoloWatcherManager
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.parser.CustomMessageParser
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import com.brivatix.commen.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.model.UserTaskVModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

open class LiveStudioFragment : BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener {

    private var mPlayUrl: String? = null


    protected var mViewBinding: FragmentLiveStudioBinding? = null
    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    private var riceBallCount: Long = 0

    var liveStudioCommentInfo: LiveStudioCommentInfo? = null

    var studioEntity: StudioEntity? = null

    fun startRenderCountDown() {
        // Disposing first keeps at most one countdown alive, so a second call restarts the
        // 5-second window instead of adding a second timer.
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

    /**
     * Does nothing when no countdown has been started, because the field is still null.
     */
    private fun disposeRenderCountDown() {
        renderCountDownDispose?.dispose()
    }

    private var renderCountDownDispose: Disposable? = null

    private var shouldShowEndView = false

    private var mCommentType = 0
    private val mWatcherManager = WatcherManager(
        EVBaseNetworkClient.getApplicationContext(), this
    )
    private val mCustomMessageParser = CustomMessageParser(StudioCustomMessageParser())
    /**
     * ViewModelProvider(this) scopes each model to this fragment. It is created on first access
     * and survives configuration changes.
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
    private var retryCount = 0
    private var mLiveStudioRealTimeInfo: LiveStudioRealTimeInfo? = null
    private var hourUser: HourUser? = null
    private var mHourRankTop: ChatMessageEntity.HourRankTop? = null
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
    private var mCompensationPriceDifference: String? = null

    private var isPrepared = false
    private var isManager = false

    private var seatInfoEntity: SeatInfoEntity? = null
    var priceCountDownDialog: ChangeLivePriceCountDownDialog? = null
    private var fansType = 0
    var mCountDownDisDisposable: Disposable? = null
    /**
     * While a gift is being sent, the corner view is INVISIBLE, so it keeps its layout space.
     * Afterwards, PhoneUtils.showViewByIsNotHorizontal decides its visibility rather than forcing
     * VISIBLE.
     */
    private val giftSendCallback = object : OnGiftSendCallback {
        override fun onStartSendGift() {
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.visibility = View.INVISIBLE
        }

        override fun onFinishSendGift() {
            mIncludeLiveStudioViewsBinding?.liveStudioLiveCornerView?.let {
                // requireActivity throws if the fragment is no longer attached when sending
                // finishes.
                PhoneUtils.showViewByIsNotHorizontal(requireActivity(), it)
            }

        }
    }

    val robotList = arrayListOf<LiveStudioUserInfo>()

    /**
     * Created lazily. The first access is in onCreateView, when it is passed to the middle-right
     * component manager.
     */
    private val mLiveStudioSoloWatcherManager by lazy { LiveStudioSoloWatcherManager(this) }
    var studioType = EVLiveStudioManager.StudioType.LIVE

    private val rankModel: RankModel by lazy {
        ViewModelProvider(this).get(RankModel::class.java)
    }

    var contributionAllTop3List = arrayListOf<ContributionMember>()
    var contributionYearTop3List = arrayListOf<ContributionMember>()
    private val listGuardOptions: MutableList<GuardianOptions> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the studio params keep their own defaults. A missing ARG_VID becomes
        // an empty vid, and a missing ARG_IS_LIVING counts as living.
        arguments?.let {
            getMLiveStudioParams().vid = it.getString(ARG_VID, "")
            getMLiveStudioParams().isLiving = it.getBoolean(ARG_IS_LIVING, true)
            mCompensationPriceDifference = it.getString(ARG_COMPENSATION_PRICE_DIFFERENCE, null)
        }
        // Runs only for studios not marked living. With ARG_IS_LIVING absent this is skipped.
        if (!getMLiveStudioParams().isLiving) {
            refreshAnchorInfo(getMLiveStudioParams().vid)
        }
        Logger.i(TAG, "onCreate vid = ${getMLiveStudioParams().vid}")


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mViewBinding = FragmentLiveStudioBinding.inflate(inflater)
        // Both bindings wrap the same inflated root, so they refer to views in one hierarchy.
        mIncludeLiveStudioViewsBinding = IncludeLiveStudioViewsBinding.bind(mViewBinding!!.root)
        // Built only when both bindings are non-null. They were assigned just above, so the
        // manager always exists after onCreateView.
        mLiveStudioWatcherLayoutManager =
            mViewBinding?.let {
                mIncludeLiveStudioViewsBinding
                    ?.let { includeLiveStudioViewsBinding ->
                        LiveStudioWatcherLayoutManager(
                            requireActivity(),
                            activity as? IScrollableStudio,
                            it, includeLiveStudioViewsBinding, studioType
                        ).apply {
                            // The lambda reads mLiveStudioGrabSeatManager when it runs, so a
                            // manager assigned later is still reached. The flag is inverted: a
                            // true visibility hides the grab-seat view.
                            bindGrabSeatViewVisibilityCallback { visibility ->
                                mLiveStudioGrabSeatManager?.updateGrabSeatVisible(!visibility)
                            }
                        }
                    }
            }



        // Stays null when the include layout has no liveRoomMiddleRightRecycler. In that case no
        // lifecycle observer is registered.
        mLiveRoomMiddleRightComponentManager =
            mIncludeLiveStudioViewsBinding?.liveRoomMiddleRightRecycler?.let {
                LiveRoomMiddleRightWatcherComponentManager(
                    it, requireActivity(),
                    this, childFragmentManager, mWatcherManager, getMLiveStudioParams().vid,
                    mLiveStudioSoloWatcherManager
                )
            }?.apply {
                // Registered as a lifecycle observer so it receives lifecycle events without
                // explicit calls from this fragment.
                lifecycle.addObserver(this)
            }

        return mViewBinding!!.root
    }

    /**
     * Has no effect on the recycler before onCreateView, or when the include binding is null.
     */
    fun setLivingViews(isLiving: Boolean) {
        mIncludeLiveStudioViewsBinding?.liveRoomMiddleRightRecycler?.isVisible = isLiving
        mLiveRoomActivityManager?.removeOrAddFansView(isLiving)
    }

}

/**
 * These keys must match the ones used when building the fragment's argument Bundle, or onCreate
 * falls back to the defaults.
 */
private const val ARG_VID = "ARG_VID"
private const val ARG_IS_LIVING = "ARG_IS_LIVING"
private const val ARG_COMPENSATION_PRICE_DIFFERENCE = "ARG_COMPENSATION_PRICE_DIFFERENCE"

private val TAG = LiveStudioFragment::class.java.simpleName
