package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brivatix.commen.util.FastToast
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.extension.transferCommentInfoList
import com.lorvedor.module.livestudio.extension.transferGiftItemEntityList
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.interfaces.IStreamer
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightAnchorComponentManager
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioAnchorLayoutManager
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.module.livestudio.manager.LiveStudioStreamerBottomBarManager
import com.lorvedor.module.livestudio.parser.BaseMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.livedatabus.ShutUpParameter

/**
 * The anchor's screen: the prepare page first, then the live room once the live has started.
 */
class StreamerActivity : BasePusherActivity(), IStreamer {

    lateinit var mViewBinding: ActivityStreamerBinding

    private lateinit var mIncludeViewsBinding: IncludeLiveStudioStreamerViewsBinding

    private var isLiving = false

    private var liveStartedAt = 0L

    /** The live's chat server, known once the push starts. */
    private var mStreamerParams: StreamerParams? = null

    private lateinit var mMiddleRightManager: LiveRoomMiddleRightAnchorComponentManager

    private lateinit var mLiveStudioPKManager: LiveStudioPKManager

    private lateinit var mBottomBarManager: LiveStudioStreamerBottomBarManager

    private lateinit var mLiveRoomActivityManager: LiveRoomLiveActivityManager

    private lateinit var mLiveStudioAnchorLayoutManager: LiveStudioAnchorLayoutManager

    /** The room's wish messages reach the corner's wish page, as in the watcher's room. */
    private val mWishMessageParser = object : BaseMessageParser() {
        override fun onParse(chatMessageEntity: ChatMessageEntity) {
            chatMessageEntity.wishInfo?.let { mLiveRoomActivityManager.updateWishStatus(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityStreamerBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mIncludeViewsBinding = IncludeLiveStudioStreamerViewsBinding.bind(mViewBinding.root)
        lifecycle.addObserver(mPusherManager)
        mPusherManager.setCameraPreview(mViewBinding.pusherPreviewView)
        mBottomBarManager = LiveStudioStreamerBottomBarManager(
            this, supportFragmentManager, mPusherManager, mViewBinding, mIncludeViewsBinding
        )
        lifecycle.addObserver(mBottomBarManager)
        // The anchor's buttons (red envelope, grab bench, tasks), as the watcher's room sets its own.
        mIncludeViewsBinding.liveStudioBottomBar.configItemViewVisibility(Action.ANCHOR)
        mMiddleRightManager = LiveRoomMiddleRightAnchorComponentManager(
            mIncludeViewsBinding.liveRoomMiddleRightRecycler, this, mPusherManager
        )
        lifecycle.addObserver(mMiddleRightManager)
        mLiveStudioPKManager = LiveStudioPKManager(this, this, mViewBinding.liveStudioPkView, mPKDialogManager, true)
        lifecycle.addObserver(mLiveStudioPKManager)
        // The corner pages; the anchor's include the wish entry.
        mLiveRoomActivityManager = LiveRoomLiveActivityManager(this, this, this, mIncludeViewsBinding.liveStudioLiveCornerView, true)
        lifecycle.addObserver(mLiveRoomActivityManager)
        // PK and link-mic messages rearrange the room (the right-hand list gives way during a PK), as the watcher's room does.
        mLiveStudioAnchorLayoutManager = LiveStudioAnchorLayoutManager(mViewBinding, mIncludeViewsBinding)
        mViewBinding.clLiving.visibility = View.GONE
        mIncludeViewsBinding.ivExitStudio.setOnClickListener { stopLiveAndShowEnd() }
        // A profile card's mute action, sent to the live's chat server as the watcher's room does.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).observe(this) {
            val chat = mStreamerParams ?: return@observe
            AutoService.loadAppModuleService()?.chatLiveOwnerShutUp(this, it.targetUserName, !it.isShutUp, chat.vid, chat.ip, chat.port)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout_live_prepare, LivePrepareFragment.newInstance())
            .commit()
    }

    override fun onStartLive(vid: String) {
        isLiving = true
        liveStartedAt = System.currentTimeMillis()
        mAnchorStreamerParams.vid = vid
        mAnchorStreamerParams.isLiving = true
        // The room's dialogs (profile cards, managers) read whose room this is.
        AnchorInfoUtils.setAnchorName(LoginCache.name)
        AnchorInfoUtils.setVid(vid)
        supportFragmentManager.findFragmentById(R.id.frame_layout_live_prepare)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        mViewBinding.frameLayoutLivePrepare.visibility = View.GONE
        mViewBinding.clLiving.visibility = View.VISIBLE
        // The room's messages (link-mic queue) reach the right-hand controls.
        EVLiveStudioMessageMonitor.getInstance().register(mMiddleRightManager, vid)
        // The room's vid and permission reach them too: the PK check and the 1-to-1 offer; and the
        // bottom bar's seat switch, red envelope and grab-bench check.
        mMiddleRightManager.vid = vid
        mBottomBarManager.vid = vid
        mMiddleRightManager.mLiveSoloAnchorManager.mVid = vid
        mMiddleRightManager.configIconVisibility(PrepareUtils.livePermission.type.toString())
        // A 1-to-1 call that rings now is answered in this room (the home hands it on while a live runs).
        AutoService.loadLiveSoloService()?.isStreamActivityLive(true)
    }

    /** The room's PK and wish messages reach its PK view, corner and layout (the pusher registers this screen for the room). */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        mLiveStudioPKManager.parse(json)
        mWishMessageParser.parse(json)
        mLiveStudioAnchorLayoutManager.parse(json)
    }

    /** The viewers' comments reach the anchor's comment list, as in the watcher's room. */
    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        mIncludeViewsBinding.liveStudioCommentListView.appendMessage(commentList.transferCommentInfoList())
    }

    /** Each gift sent in the room gets its line in the comment list, as in the watcher's room. */
    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        giftList.transferGiftItemEntityList().forEach { mIncludeViewsBinding.liveStudioCommentListView.appendGiftMessage(it) }
    }

    override fun onStartPush(streamerParams: StreamerParams) {
        mStreamerParams = streamerParams
        if (!mPusherManager.startPush(this, streamerParams)) {
            FastToast.show(applicationContext, getString(R.string.live_studio_push_failed))
        }
    }

    /**
     * Ends the live on the server, then shows the anchor's end view; its back button closes the screen.
     */
    private fun stopLiveAndShowEnd() {
        mPusherManager.stopLive({ entity ->
            isLiving = false
            // The stop gives no rice rolls: this live's come from the room's last chat poll.
            val riceRolls = mRealTimeInfo?.riceBallCountForCurrentLive ?: 0L
            LiveStatusManager(applicationContext, mViewBinding.liveStatusView).showAnchorLivingEndView(
                LiveStudioRealTimeInfo(entity.watchCount, likeCount = entity.likeCount, riceBallCountForCurrentLive = riceRolls), entity, System.currentTimeMillis() - liveStartedAt, "", LoginCache.avatar ?: "",
                entity.watchCount.toString(), riceRolls.toString(), entity.likeCount.toString(), ""
            ) { finish() }
        }, {
            FastToast.show(applicationContext, getString(R.string.live_studio_stop_failed))
        })
    }

    /** The room's counts from its last chat poll (the pusher registers this screen for the room). */
    private var mRealTimeInfo: LiveStudioRealTimeInfo? = null

    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(info: LiveStudioRealTimeInfo) {
        mRealTimeInfo = info
    }

    /**
     * Ends the live, then opens the one-to-one room the anchor accepted.
     */
    fun stopLiveAndStartLiveSolo(entity: AnchorAcceptSoloEntity2) {
        mPusherManager.stopLive({
            isLiving = false
            AutoService.loadLiveSoloService()?.startLiveSoloActivity(this, entity)
            finish()
        }, {
            FastToast.show(applicationContext, getString(R.string.live_studio_stop_failed))
        })
    }

    override fun observeRegister() {
    }

    override fun observeUnregister() {
        AutoService.loadLiveSoloService()?.isStreamActivityLive(false)
        EVLiveStudioMessageMonitor.getInstance().unregister(mMiddleRightManager, mAnchorStreamerParams.vid ?: "")
    }

    override fun onBeautyDialogShow() {
        mViewBinding.clLiving.visibility = View.INVISIBLE
    }

    override fun onBeautyDialogHide() {
        if (isLiving) {
            mViewBinding.clLiving.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, StreamerActivity::class.java))
        }
    }
}
