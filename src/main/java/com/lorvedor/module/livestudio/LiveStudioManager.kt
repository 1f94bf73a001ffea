/*
 * Entry point for the live-studio module: it initialises the streaming client and opens the
 * streamer, watcher, user-studio and playback screens. Most launchers follow one order: finish the
 * caller if it is a watcher or room activity, configure EVLiveClient through initEVLiveClient,
 * clear the shared room list with BaseWatcherActivity.clearRooms, then start the target activity.
 * initEVLiveClient picks a video size from the device's memory state and sets engines, backgrounds
 * and RTC credentials on EVLiveClient. Each launcher calls it just before opening a screen, while
 * initLiveStudio separately passes the debug flag to the SDK.
 */
package com.lorvedor.module.livestudio

import android.app.Activity
import android.content.Context

import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.util.LiveRoomWatcherActivityFlag
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.StringUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.MemoryUtils
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.BeautyEngineFactory
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.LiveEngineFactory
import com.talteren.network.AppConfig

import kotlin.jvm.JvmStatic

/**
 * 类的用途：直播接口，初始化直播需要的功能
 */
object LiveStudioManager {

    /**
     * 初始化liveStudio
     */
    @JvmStatic
    fun initLiveStudio(context: Context, isDebugMode: Boolean) {
        // Only the context and debug flag reach the SDK here; engine, size and credential settings
        // come later from initEVLiveClient.
        EVLiveClient.init(context, isDebugMode)
    }

    /**
     * 进入主播工作室
     */
    @JvmStatic
    @JvmOverloads
    fun startStreamerActivity(activity: Activity, isSupportAdvancedBeauty: Boolean? = null) {
        // This call passes a null flag, so setBeautyEngine is not called; the call after
        // clearRooms repeats the whole setup with the caller's flag, which installs the advanced
        // beauty engine only when it is true.
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        initEVLiveClient(isSupportAdvancedBeauty)
        StreamerActivity.startActivity(activity)
    }


    /**
     * Opens a single non-scrolling watcher room for vid. A calling watcher or room activity is
     * finished first, then the client is set up and the room list is cleared before the new screen
     * starts.
     */
    @JvmStatic
    fun startLiveStudioWatcherWithoutScrollable(
        activity: Context,
        vid: String
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        LiveStudioWatcherActivity.startActivity(activity, vid)
    }

    /**
     * Same finish, set-up and clear sequence as startLiveStudioWatcherWithoutScrollable, plus a
     * pause request when a live room is still reported open.
     */
    @JvmStatic
    fun liveRoomToAnotherLiveRoom(
        activity: Context,
        vid: String
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        // Checked after clearRooms; if a room is still reported open, the pause-media flag is
        // raised before the new watcher starts, and LiveRoomWatcherActivityFlag holds it for
        // whatever reads it.
        if (BaseWatcherActivity.hasOpenLiveRoom()) {
            LiveRoomWatcherActivityFlag.setShouldPauseLiveRoomMediaPlay(true)
        }
        LiveStudioWatcherActivity.startActivity(activity, vid)

    }

    /**
     * 观看直播间（可滑动）
     */
    @JvmStatic
    @JvmOverloads
    fun startLiveStudioWatcherWithScrollable(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        categoryId: Long? = 0
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        // categoryId defaults to 0 and is forwarded unchanged, together with videoSource, which is
        // one of RECOMMEND, HOT or CATEGORY.
        ScrollableLiveStudioActivity.startActivity(activity, vid, studioType, videoSource, categoryId)
    }

    /**
     * 观看直播间（可滑动）
     */
    @JvmStatic
    @JvmOverloads
    fun startLiveStudioWatcherWithScrollable(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }

        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        // Only vid and studioType reach ScrollableLiveStudioActivity; no source, category or
        // orientation value is passed on.
        ScrollableLiveStudioActivity.startActivity(activity, vid, studioType)
    }


    /**
     * 观看直播间（可滑动）
     */
    @JvmStatic
    @JvmOverloads
    fun startLiveStudioWatcherWithScrollable(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        categoryId: Long? = 0,
        horizontal: Int
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }

        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        // horizontal is forwarded unchanged as an Int; how it is read is left to
        // ScrollableLiveStudioActivity.
        ScrollableLiveStudioActivity.startActivity(activity, vid, studioType, videoSource, categoryId, horizontal)
    }

    /**
     * Opens the scrollable watcher through the same finish, set-up and clear steps, passing on vid
     * and studioType.
     */
    @JvmStatic
    @JvmOverloads
    fun startLiveStudioWatcher(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        permission: Int,
        position: Int,
        type: Int
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        ScrollableLiveStudioActivity.startActivity(activity, vid, studioType)
    }

    /**
     * Finishes a calling watcher or room activity, then opens the user studio for anchorName,
     * which may be null and is passed on unchanged.
     */
    @JvmStatic
    @JvmOverloads
    fun startUserLiveStudioActivity(
        activity: Activity,
        anchorName: String?
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            val baseWatcherActivity = activity as? BaseWatcherActivity
            baseWatcherActivity?.finish()
            val baseRoomActivity = activity as? BaseRoomActivity
            baseRoomActivity?.finish()
        }
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        UserLiveStudioActivity.startActivity(activity, anchorName)
    }

    /**
     * Unlike the other launchers, the calling activity is left running; only client set-up and
     * room clearing happen before playback of vid, which may be null.
     */
    @JvmStatic
    fun startPlaybackActivity(activity: Activity, vid: String?) {
        initEVLiveClient()
        BaseWatcherActivity.clearRooms()
        PlaybackActivity.startActivity(activity, vid)
    }

    @JvmOverloads
    fun initEVLiveClient(isSupportAdvancedBeauty: Boolean? = null) {
        // 判断是否是低内存机型
        val activity = EVBaseNetworkClient.getApplicationContext()
        // MemoryUtils gets the application context from the network client, not an Activity. A
        // low-memory device gets W540_H960 and any other gets W720_H1280, and the choice is
        // logged.
        val memoryUtils = MemoryUtils(activity)
        val videoDimensions = if (memoryUtils.isLowMemory()) {
            Logger.i(
                "initEVLiveClient",
                "debug\uff1aW540_H960"
            )
            EVVideoDimensions.W540_H960
        } else {
            Logger.i(
                "initEVLiveClient",
                "debug\uff1aW720_H1280"
            )
            EVVideoDimensions.W720_H1280
        }
        //初始化直播SDK
        with(EVLiveClient) {
            // The true == comparison handles the nullable Boolean: only an explicit true installs
            // the advanced beauty engine, while null and false leave setBeautyEngine uncalled.
            if (true == isSupportAdvancedBeauty) setBeautyEngine(BeautyEngineFactory.createByteDanceEngine())
            setLiveEngine(LiveEngineFactory.createTXLiveEngine())
            setAgoraRTCBackgroundImage(AppConfig.agoraPKBackground)
            setTRTCBackgroundImageId("168")
            setAgoraRTCConfig(AppConfig.agoraAppID)
            // Each TRTC id string is converted with StringUtils.formatToInt, with 0 given as its
            // default value.
            setTRTCConfig(
                StringUtils.formatToInt(AppConfig.trtcAppId(), 0),
                StringUtils.formatToInt(AppConfig.trtcSdkAppId(), 0),
                StringUtils.formatToInt(AppConfig.trtcBizId(), 0)
            )
            // Applies the size chosen by the memory check above; both RTC options are then
            // switched on.
            setVideoDimensions(videoDimensions)
            isSupportAgoraRTC(true)
            isSupportTRTC(true)
        }


    }

    /**
     * Source of the scrollable room list, passed with vid to ScrollableLiveStudioActivity by the
     * first startLiveStudioWatcherWithScrollable overload and the one taking horizontal.
     */
    enum class VideoSource {
        //推荐
        RECOMMEND,
        //活跃
        HOT,
        //分类
        CATEGORY

    }
}
