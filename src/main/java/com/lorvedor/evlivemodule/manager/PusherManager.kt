/*
 * Runs an anchor's live broadcast on top of PusherRTCManager, through a lazily created singleton
 * that wraps the live engine. Lifecycle callbacks forward to the base class, and destroy also
 * stops the pusher and the camera preview. The calls run in this order: setCameraPreview, then
 * startLive or switchLive to get vid, push URL, ip and port, then startPush with those values, and
 * finally stopLive. startPush stores mStreamerParams, which vid, stopLive and micChoose read
 * later, and it sets the live state and heartbeats that stopLive clears again.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.pusher.view.PusherPreviewView

/**
 * 直播管理类
 * 处理推流核心逻辑以及主播连麦请求逻辑
 */
class PusherManager(applicationContext: Context, private val storeOwner: ViewModelStoreOwner) : PusherRTCManager(applicationContext, storeOwner), LifecycleObserver {

    companion object {
        private var mPusherManager: PusherManager? = null
        private val TAG = PusherManager::class.java.simpleName
        /**
         * Double-checked creation means only the first call's context and storeOwner are used, and
         * every later call returns that same instance whatever it passes.
         */
        fun getInstance(applicationContext: Context, storeOwner: ViewModelStoreOwner): PusherManager {
            if (mPusherManager == null) {
                synchronized(this) {
                    if (mPusherManager == null) {
                        mPusherManager = PusherManager(applicationContext, storeOwner)
                    }
                }
            }
            return mPusherManager!!
        }
    }

    init {
        // The live engine is initialised once, when the singleton is built.
        mILiveEngine?.init(applicationContext)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
        // The pusher is stopped before the camera preview, the same order stopPush uses.
        mILiveEngine?.stopPusher()
        mILiveEngine?.stopCameraPreview(false)
    }


    /**
     * 获取角色
     */
    override val clientRole: ClientRole
        get() {
        return ClientRole.ANCHOR
    }

    /**
     * 得到vid
     */

    override val vid: String?
        get() {
        // This is null until startPush has stored mStreamerParams.
        return mStreamerParams?.vid
    }

    /**
     * 设置预览view
     */
    fun setCameraPreview(pusherPreviewView: PusherPreviewView?) {
        mPusherPreviewView = pusherPreviewView
        // The wrapper view is kept, while the engine receives its inner video view, or null if the
        // wrapper is null.
        mILiveEngine?.setCameraPreview(pusherPreviewView?.getTXCloudVideoView())
    }

    /**
     * 开启直播
     * @param successListener 主播开启直播成功回调，通过该接口的得到最新的推流地址，IP以及端口，以便之后开启推流
     */
    fun startLive(title: String, livePermission: LivePermission, price: String, activityId: String?, noticeId: String?, isNotifyFans: Boolean, isLiveTransform: Boolean, successListener: ((String, String, String, String) -> Unit), failListener: (String) -> Unit, errorListener: (Throwable) -> Unit) {
        lateinit var vid: String
        lateinit var pushUrl: String
        lateinit var ip: String
        lateinit var port: String
        // The lambdas capture these lateinit locals, so the prepare callback must run before the
        // start callback, or reading vid or pushUrl throws UninitializedPropertyAccessException.
        mLiveModel.startLive(title, price, livePermission, activityId, noticeId, isNotifyFans, isLiveTransform, { prepareLiveEntity ->
            vid = prepareLiveEntity.vid ?: ""
            pushUrl = prepareLiveEntity.pushUrl ?: ""
        }, { startLiveEntity ->
            ip = startLiveEntity.hcsIp ?: ""
            port = startLiveEntity.hcsPort ?: ""
            successListener(vid, pushUrl, ip, port)
        }, { failMsg, throwable ->
            if (failMsg != null) failListener(failMsg)
            if (throwable != null) errorListener(throwable)
        })
    }

    /**
     * 切换直播
     */
    fun switchLive(title: String, livePermission: LivePermission, price: String?, activityId: String?, noticeId: String?, isNotifyFans: Boolean, isLiveTransform: Boolean, prepareLiveListener: (String, String, String, String) -> Unit, switchLiveSuccessListener: (String) -> Unit, switchLiveFailListener: (Throwable) -> Unit) {
        // This reads the class property for the current live before the local lateinit vid shadows
        // it, and gives an empty string if no push has started.
        val oldVid = vid ?: ""
        lateinit var vid: String
        lateinit var pushUrl: String
        lateinit var ip: String
        lateinit var port: String
        // Only the shared mute flag is reset here; neither engine is told to unmute.
        EVLiveClient.isMuteLocalAudio = false
        mLiveModel.switchLive(oldVid, title, livePermission, price, activityId, noticeId, isNotifyFans, isLiveTransform, { prepareLiveEntity ->
            vid = prepareLiveEntity.vid ?: ""
            pushUrl = prepareLiveEntity.pushUrl ?: ""
        }, { startLiveEntity ->
            releaseMessageService(storeOwner, oldVid)
            ip = startLiveEntity.hcsIp ?: ""
            port = startLiveEntity.hcsPort ?: ""
            prepareLiveListener(vid, pushUrl, ip, port)
        }, { failMsg, throwable ->
            if (failMsg != null) switchLiveSuccessListener(failMsg)
            if (throwable != null) switchLiveFailListener(throwable)
        })
    }


    /**
     * 开始推流
     */
    fun startPush(any: Any, streamerParams: StreamerParams): Boolean {
        // The params are stored first so that vid, stopLive and micChoose see this live.
        mStreamerParams = streamerParams
        val vid = streamerParams.vid
        val pushUrl = streamerParams.pushUrl
        val ip = streamerParams.ip
        val port = streamerParams.port
        mILiveStatusListener?.onLiveStart(vid, pushUrl)
        initMessageService(any)
        // The message looper starts only when both ip and port are non-empty; for example, a
        // missing hcsIp becomes "" in startLive and skips it.
        if (ip.isNotEmpty() && port.isNotEmpty()) {
            mLiveStudioMessageLooper.init(any, vid, ip, port, true)
        }
        mILiveEngine?.setRtmpURL(pushUrl)
        // startPusher signals success with 0, and a null engine gives null, which is false.
        // onLiveStart and the message service have already run even if the push fails.
        return (mILiveEngine?.startPusher() == 0).also {
            if (it) {
                mPusherStat = PusherStat.LIVE
                HeartbeatsManager.startLiveHeartbeats(vid)
            }
        }
    }

    /**
     * 结束当前直播，调用此方法才能结束当前直播
     */
    fun stopLive(stopLiveSuccessListener: (AnchorLiveStopEntity) -> Unit, stopLiveFailListener: () -> Unit) {
        Log.i("Chosen", "停止stopLive。。。。")
        // If startPush never ran, nothing happens and neither listener is called.
        mStreamerParams?.let {
            mLiveModel.stopLive(it.vid, { anchorLiveStopEntity ->
                mPusherStat = PusherStat.NONE
                mILiveStatusListener?.onLiveEnd(it.vid)
                stopPush()
                stopLiveSuccessListener(anchorLiveStopEntity)
            }, {
                stopLiveFailListener()
            })
        }
    }

    /**
     * 停止推流
     */
    private fun stopPush() {
        Log.i("Chosen", "stopPush。。。。。")
        //注意释放，前先停止
        mILiveEngine?.stopPusher()
        mILiveEngine?.stopCameraPreview(false)
        // The RTC channel is left before the RTC engine is released.
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        Logger.i("HeartbeatsManager", "stopPush()")
        // This stops every heartbeat, not just the one startPush started for this vid.
        HeartbeatsManager.stopAllHeartBeat()
    }

    /**
     * 主播开启连麦
     */
    fun micChoose(name: String, successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        // vid is null here if no push has started.
        mMicModel.chooseUserToLinkMic(mStreamerParams?.vid, name, successListener, failListener)
    }

    /**
     * 主播结束连麦
     */
    fun micStop(successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        // This uses the vid property and micId from the base class.
        mMicModel.micStop(vid, micId, successListener, failListener)
    }

    /**
     * 摄像头切换
     */
    fun switchCamera() {
        Log.i("Chosen", "摄像头切换。。。。")
        mILiveEngine?.switchCamera()
    }

    /**
     * 闪光灯打开
     */
    fun turnOnFlashLight(isChecked: Boolean): Boolean {
        // Returns false when there is no engine.
        return mILiveEngine?.turnOnFlashLight(isChecked) ?: false
    }

    /**
     * 闪光灯是否开启
     */
    fun isFlashLight(): Boolean {
        return mILiveEngine?.isFlashLighting ?: false
    }

    /**
     * 单纯的麦克静音
     */
    fun setMute(isMute: Boolean) {
        EVLiveClient.isMuteLocalAudio = isMute
        mILiveEngine?.muteLocalAudio(isMute)
        // Both engines are muted so audio stays silent on the mic link too; the RTC callback's
        // result is ignored.
        mIRTCEngine?.muteLocalAudio(isMute) { }
    }

    /**
     * 得到是否为静音状态
     */
    fun isMute(): Boolean {
        // This reads only the live engine's state, not the EVLiveClient flag.
        return mILiveEngine?.isMute ?: false
    }

    /**
     * 处理自定义消息
     */
    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }

}
