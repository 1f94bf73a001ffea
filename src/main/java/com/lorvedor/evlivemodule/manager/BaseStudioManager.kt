/*
 * Base for studio managers bound to a lifecycle owner. Lifecycle events and onPauseMessageLooper
 * switch the message looper's active flag, and destruction tears down message services, monitor
 * registrations, every heartbeat, and the live and RTC engines. Subclasses supply vid and
 * clientRole. Chat, leave, shut-up, monitor and PK-status calls do nothing while vid is null, and
 * no callback fires in that case. PK actions go through PKModel and drive HeartbeatsManager: a
 * successful apply or assign starts the PK heartbeat, and a failure or cancel stops it.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.evlivemodule.net.model.LiveModel
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.interfaces.IPKCommandReceivedListener
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.pusher.ILiveEngine
import com.brivatix.live.pusher.LiveManager
import com.brivatix.live.rtc.IRTCEngine
import com.brivatix.live.rtc.RTCEngineFactory
import com.brivatix.live.rtc.RTCManager

import java.util.ArrayList

/**
 * Used by the log calls in this file.
 */
private val TAG = BaseStudioManager::class.java.simpleName

open abstract class BaseStudioManager(
    val applicationContext: Context,
    private val storeOwner: ViewModelStoreOwner
) :
    LifecycleObserver {

    /**
     * Lazy, so ViewModelProvider is not touched until first use. ViewModelProvider returns one
     * instance per owner and class, so any other code asking the same storeOwner for LiveModel
     * gets this same model.
     */
    protected val mLiveModel: LiveModel by lazy {
        ViewModelProvider(storeOwner).get(LiveModel::class.java)
    }

    /**
     * Same lazy, per-storeOwner lookup as mLiveModel.
     */
    protected val mMicModel: MicModel by lazy {
        ViewModelProvider(storeOwner).get(MicModel::class.java)
    }

    /**
     * Taken once at construction from getInstance(). init, setActive and release calls pass an
     * owner object (storeOwner or the any argument) along with it.
     */
    internal val mLiveStudioMessageLooper: EVLiveStudioMessageLooper =
        EVLiveStudioMessageLooper.getInstance()

    /**
     * Taken once at construction from getInstance(). Every send, reply, leave and shut-up call
     * here passes storeOwner as its first argument.
     */
    private val mLiveStudioMessageSender: EVLiveStudioMessageSender =
        EVLiveStudioMessageSender.getInstance()

    /**
     * Lazy, per-storeOwner ViewModel like the other models. Every PK action below goes through it.
     */
    protected val mPKModel: PKModel by lazy {
        ViewModelProvider(storeOwner).get(PKModel::class.java)
    }

    //观众是否正在连麦
    internal var isLinkMicAudience = false

    /**
     * Set true in onResume and false in onPauseMessageLooper and release. onPause does not touch
     * it.
     */
    internal var isActive = false

    //连麦ID
    internal var micId: String? = null

    /**
     * Only logs; PusherRTCManager overrides it and calls super first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    internal open fun onCreate() {
        Logger.i(TAG, "BaseStudioManager onCreate()")
    }

    /**
     * Marks the manager active, and marks the looper active for storeOwner under the current vid.
     * If vid is still null at resume, the looper flag is left as it was.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal open fun onResume() {
        Logger.i(TAG, "BaseStudioManager onResume()")
        isActive = true
        vid?.let {
            mLiveStudioMessageLooper.setActive(
                storeOwner,
                it,
                true
            )
        }
    }

    /**
     * Only logs; the looper stays active until onPauseMessageLooper is called explicitly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal open fun onPause() {
        Logger.i(TAG, "BaseLiveManager onPause()")

    }

    /**
     * Order: release the message services for storeOwner, unregister both monitor entries under
     * the current vid, stop all heartbeats, then release(storeOwner). release frees the engines
     * and resets flags, and also releases the looper and sender again along with their providers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal open fun onDestroy() {
        Logger.i(TAG, "BaseLiveManager onDestroy()")
        releaseMessageService(storeOwner, vid)
        unregisterMessageMonitor()
        HeartbeatsManager.stopAllHeartBeat()
        release(storeOwner)
    }

    /**
     * Manual counterpart to onResume and not tied to any lifecycle event. It clears isActive and
     * marks the looper inactive for storeOwner and vid.
     */
    fun onPauseMessageLooper() {
        isActive = false
        vid?.let {
            mLiveStudioMessageLooper.setActive(
                storeOwner,
                it,
                false
            )
        }
    }

    /**
     * Supplied by subclasses. A null value turns the vid-guarded methods here into no-ops.
     */
    abstract val vid: String?
    abstract val clientRole: ClientRole
    /**
     * Re-read from LiveManager on every access, so callers always see the engine set there now. It
     * can be null.
     */
    protected val mILiveEngine: ILiveEngine?
        get() = LiveManager.getInstance().getLiveEngine()

    /**
     * Re-read from RTCManager on every access. After switchRTCInit installs a new engine, later
     * reads return that engine.
     */
    protected val mIRTCEngine: IRTCEngine?
        get() = RTCManager.getInstance().getRTCEngine()

    /**
     * Set through setPKCommandReceivedListener and cleared to null by release().
     */
    internal var mIPKCommandReceivedListener: IPKCommandReceivedListener? = null

    /**
     * Called by both message-service starters once studio info has arrived. release() does not
     * clear it.
     */
    internal var mIUserStudioActionListener: IUserStudioActionListener? = null

    /**
     * Replaces any earlier PK command listener.
     */
    fun setPKCommandReceivedListener(listener: IPKCommandReceivedListener) {
        this.mIPKCommandReceivedListener = listener
    }

    /**
     * Replaces any earlier listener; the next studio-info callback notifies the new one.
     */
    fun setUserStudioActionListener(listener: IUserStudioActionListener) {
        this.mIUserStudioActionListener = listener
    }

    /**
     * Registers both this manager and storeOwner with the monitor under the same vid. Nothing is
     * registered while vid is null.
     */
    internal fun registerMessageMonitor() {
        vid?.let {
            Logger.i(
                TAG,
                "BaseStudioManager registerMessageMonitor register($this, $it)"
            )
            Logger.i(
                TAG,
                "BaseStudioManager registerMessageMonitor register($storeOwner, $it)"
            )
            EVLiveStudioMessageMonitor.getInstance().register(this, it)
            EVLiveStudioMessageMonitor.getInstance().register(storeOwner, it)
        }
    }

    /**
     * Mirrors registerMessageMonitor with the same two objects, under whatever vid holds when it
     * is called from onDestroy.
     */
    private fun unregisterMessageMonitor() {
        vid?.let {
            Logger.i(
                TAG,
                "BaseStudioManager unregisterMessageMonitor unregister($this, $it)"
            )
            Logger.i(
                TAG,
                "BaseStudioManager unregisterMessageMonitor unregister($storeOwner, $it)"
            )
            EVLiveStudioMessageMonitor.getInstance().unregister(this, it)
            EVLiveStudioMessageMonitor.getInstance().unregister(storeOwner, it)
        }
    }

    /**
     * The call is asynchronous: the looper and then the sender are initialised inside the
     * getStudioInfo callback, using the host and port it returns. any is the owner object they are
     * initialised with; onDestroy later releases using storeOwner.
     */
    internal fun startMessageService(any: Any, vid: String) {
        // Both are initialised with the vid passed in, not the studioVid the callback returns,
        // and the join listener fires only after the studio info arrives.
        EVLiveStudioManager.getStudioInfo(vid) { studioVid: String, host: String, port: String ->
            mLiveStudioMessageLooper.init(
                any, vid,
                host,
                port
            )
            // The sender is initialised after the looper with the same owner, vid, host and port.
            mLiveStudioMessageSender.init(any, vid, host, port)
            mIUserStudioActionListener?.onUserJoinedStudio()
        }
    }

    /**
     * Passes false as the second getStudioInfo argument. The looper and sender are initialised
     * with vidOrAnchorName exactly as passed, not with the vid the callback returns.
     */
    internal fun startEmptyStudioMessageService(any: Any, vidOrAnchorName: String) {
        EVLiveStudioManager.getStudioInfo(
            vidOrAnchorName,
            false,
            { vid: String, host: String, port: String ->
                mLiveStudioMessageLooper.init(
                    any, vidOrAnchorName,
                    host,
                    port
                )
                mLiveStudioMessageSender.init(any, vidOrAnchorName, host, port)
                mIUserStudioActionListener?.onUserJoinedStudio()
            })
    }

    /**
     * vid is only checked for presence. The looper and sender are released for the given owner
     * object, whatever the vid.
     */
    internal fun releaseMessageService(any: Any, vid: String?) {
        vid?.let {
            mLiveStudioMessageLooper.releaseMessageLooper(any)
            mLiveStudioMessageSender.releaseMessageSender(any)
        }
    }

    /**
     * A null or empty comment returns before anything is sent. vid is only checked for presence
     * and is not passed on; the sender is addressed by storeOwner, with a fixed 0 as the third
     * argument.
     */
    fun sendMessage(
        comment: String?,
        iSendMessageListener: ISendMessageListener? = null
    ) {
        if (comment.isNullOrEmpty()) {
            return
        }
        vid?.let {
            mLiveStudioMessageSender.sendMessage(
                storeOwner,
                comment,
                0,
                iSendMessageListener
            )
        }
    }

    /**
     * Same guards as sendMessage. commentType and the reply target fields are forwarded unchanged,
     * and they may be null.
     */
    fun replyMessage(
        comment: String?,
        replyName: String?,
        replyNickname: String?,
        replyCommentId: String?,
        commentType: Int,
        iSendMessageListener: ISendMessageListener? = null
    ) {
        if (comment.isNullOrEmpty()) {
            return
        }
        vid?.let {
            mLiveStudioMessageSender.replyMessage(
                storeOwner,
                comment,
                replyName,
                replyNickname,
                replyCommentId,
                commentType,
                iSendMessageListener
            )
        }
    }

    /**
     * Same guards as sendMessage, plus the mentioned user's name and nickname. It passes the same
     * fixed 0 as sendMessage.
     */
    fun sendMessageAt(
        comment: String?,
        replyName: String?,
        replyNickname: String?,
        iSendMessageListener: ISendMessageListener? = null
    ) {
        if (comment.isNullOrEmpty()) {
            return
        }
        vid?.let {
            mLiveStudioMessageSender.sendMessageAt(
                storeOwner,
                comment,
                replyName,
                replyNickname,
                0,
                iSendMessageListener
            )
        }
    }

    /**
     * 离开聊天室
     */
    fun leaveStudio(
        successListener: (() -> Unit)? = null,
        failListener: ((errorCode: String?, throwable: Throwable?) -> Unit)? = null
    ) {
        // With a null vid, neither successListener nor failListener is invoked.
        vid?.let {
            mLiveStudioMessageSender.leave(storeOwner, successListener, failListener)
        }
    }

    /**
     * shut up/un shut up
     * @param name 用户ID
     * @param isShutUp true为禁言，false为解除禁言
     */
    fun shutUp(
        name: String,
        isShutUp: Boolean,
        successListener: ((name: String, vid: String, isShutUp: Boolean) -> Unit)? = null,
        failListener: ((type: String?, vid: String, isShutUp: Boolean, errorCode: String?, throwable: Throwable?) -> Unit)? = null
    ) {
        // With a null vid nothing is sent and neither listener fires. name and isShutUp are
        // forwarded unchanged.
        vid?.let {
            mLiveStudioMessageSender.shutUp(storeOwner, name, isShutUp, successListener, failListener)
        }
    }

    /**
     * Picks the RTC engine from the server flag, and falls back to the other engine if the
     * requested one is unsupported. Example: with "agora" and only TRTC supported, a TRTC engine
     * is installed and the result is true. With a null or unknown flag, or neither engine
     * supported, nothing is installed, the previous engine stays, and the result is false.
     */
    internal fun switchRTCInit(rtcEngineFlag: String?): Boolean {
        Logger.i(
            TAG,
            "switchRTCInit($rtcEngineFlag)" +
                    "  EVLiveClient.isSupportTRTC = ${EVLiveClient.isSupportTRTC}" +
                    "  EVLiveClient.isSupportAgoraRTC = ${EVLiveClient.isSupportAgoraRTC}"
        )
        return when (rtcEngineFlag) {
            "agora" -> {
                when {
                    EVLiveClient.isSupportAgoraRTC -> {
                        RTCManager.getInstance().setRTCEngine(RTCEngineFactory.createAgoraRtcEngine())
                        true
                    }
                    EVLiveClient.isSupportTRTC -> {
                        RTCManager.getInstance().setRTCEngine(RTCEngineFactory.createTRTCEngine())
                        true
                    }
                    else -> false
                }
            }
            "trtc" -> {
                when {
                    EVLiveClient.isSupportTRTC -> {
                        RTCManager.getInstance().setRTCEngine(RTCEngineFactory.createTRTCEngine())
                        true
                    }
                    EVLiveClient.isSupportAgoraRTC -> {
                        RTCManager.getInstance().setRTCEngine(RTCEngineFactory.createAgoraRtcEngine())
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * 检查是否支持PK
     */
    fun isSupportPK(
        successListener: ((supportPK: Boolean) -> Unit)? = null,
        failListener: ((errorCode: String) -> Unit)? = null,
    ) {
        // Uses this manager's vid; when it is null, neither listener fires.
        vid?.let {
            isSupportPK(it, successListener, failListener)
        }
    }

    /**
     * Overload for any vid. A null vid again skips both listeners.
     */
    fun isSupportPK(
        vid: String?,
        successListener: ((supportPK: Boolean) -> Unit)? = null,
        failListener: ((errorCode: String) -> Unit)? = null
    ) {
        vid?.let {
            mPKModel.isSupportPK(it, successListener, failListener)
        }
    }

    /**
     * Asks PKModel to refresh the PK status for the current vid. The PK failure handlers below
     * call it.
     */
    protected fun updatePKStatus() {
        vid?.let { mPKModel.updatePKStatus(it) }
    }

    /**
     * 获取pk规则
     */
    fun getPkExplain(
        isSimple: Boolean, pkRulesListener: ((pkRules: ArrayList<PKRulesItemEntity>) -> Unit),
        pkRulesFailListener: ((errorCode: String, throwable: Throwable) -> Unit)
    ) {
        // Does not depend on vid and is always forwarded.
        mPKModel.getPkRules(isSimple, pkRulesListener, pkRulesFailListener)
    }

    /**
     * 申请随机PK
     */
    fun applyRandomPK(
        type: String = "0",
        success: (() -> Unit)? = null,
        fail: ((String) -> Unit)? = null,
    ) {
        // vid is passed through even when null. On success the PK heartbeat starts with 5 before
        // the caller's success runs. On failure the status is refreshed and the heartbeat stopped
        // before fail is invoked.
        mPKModel.applyRandomPK(vid, type, {
            HeartbeatsManager.startPKHeartBeat(5)
            success?.invoke()
            //保持心跳
        }, {
            updatePKStatus()
            HeartbeatsManager.stopPKHeartBeat()
            fail?.invoke(it)
        })
    }

    /**
     * 取消随机PK申请
     */
    fun cancelRandomPKApply(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // The heartbeat stop below runs right after the request is issued, without waiting for its
        // result, so it stops even if the cancel fails. On failure, fail runs before the status
        // refresh.
        mPKModel.cancelRandomPKApply(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
        //结束心跳
        HeartbeatsManager.stopPKHeartBeat()
    }

    /**
     * 发起指定PK邀请
     */
    fun assignJoin(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // Same heartbeat pattern as applyRandomPK, but on failure the heartbeat stops first, then
        // fail runs, then the status refresh.
        mPKModel.assignJoin(vid, {
            HeartbeatsManager.startPKHeartBeat(5)
            //保持心跳
            success?.invoke()
        }, {
            HeartbeatsManager.stopPKHeartBeat()
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 取消指定PK邀请
     */
    fun assignQuit(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // Like cancelRandomPKApply: the PK heartbeat is stopped as soon as the request is issued,
        // whatever its outcome.
        mPKModel.assignQuit(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
        //结束心跳
        HeartbeatsManager.stopPKHeartBeat()
    }

    /**
     * 发起邀请PK
     */
    fun assignInvite(name: String?, success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // Leaves the heartbeat alone; only a failure triggers a status refresh.
        mPKModel.assignInvite(name, success, {
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 接受随机PK邀请
     */

    fun acceptRandomPKInvite(
        success: (() -> Unit)? = null,
        fail: ((String) -> Unit)? = null,
    ) {
        // Leaves the heartbeat alone; a failure calls fail and then refreshes the status.
        mPKModel.acceptRandomInvite(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 拒绝随机PK邀请
     */
    fun rejectRandomPKInvite(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // On success the local PK status is set straight to NONE instead of being refreshed from
        // the server. A failure refreshes it.
        mPKModel.rejectRandomInvite({
            success?.invoke()
            mPKModel.updatePKStatus(PKModel.PKStatus.NONE)
        }, {
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 操作指定PK邀请
     */

    fun acceptDesignatePKInvite(
        success: (() -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    ) {
        // Accepts a designated invite; a failure calls fail and then refreshes the status.
        mPKModel.assignAccept(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 操作指定PK邀请
     */
    fun rejectDesignatePKInvite(
        success: (() -> Unit)? = null,
        fail: ((String) -> Unit)? = null
    ) {
        // Rejects a designated invite, with the same failure handling as acceptDesignatePKInvite.
        mPKModel.assignReject(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
    }

    /**
     * 退出PK
     */
    fun quitPK(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) {
        // The RTC channel is left and the engine released right after the request is issued,
        // whether or not the quit succeeds.
        mPKModel.quitPK(success, {
            fail?.invoke(it)
            updatePKStatus()
        })
        //清理资源
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
    }

    /**
     * vid is forwarded to MicModel even when null, with no guard here.
     */
    fun micStartConfirm(
        mid: String?,
        type: String,
        successListener: (() -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) {
        mMicModel.micStartConfirm(vid, mid, type, successListener, failListener)
    }

    /**
     * vid and mid are forwarded as they are, and either may be null.
     */
    fun micUserConfirm(
        mid: String?,
        successListener: (() -> Unit)? = null,
        failListener: ((String?) -> Unit)? = null
    ) {
        mMicModel.micUserConfirm(vid, mid, successListener, failListener)
    }

    /**
     * Order: release the push engine, leave then release the RTC engine, release the looper and
     * its provider, then the sender and its provider. After that the flags and micId are reset. Of
     * the listeners, only the PK command listener is cleared.
     */
    fun release(any: Any) {
        mILiveEngine?.release()
        mIRTCEngine?.leaveChannel()
        mIRTCEngine?.release()
        mLiveStudioMessageLooper.releaseMessageLooper(any)
        mLiveStudioMessageLooper.releaseMessageProvider(any)
        mLiveStudioMessageSender.releaseMessageSender(any)
        mLiveStudioMessageSender.releaseMessageProvider(any)
        isActive = false
        micId = null
        isLinkMicAudience = false
        mIPKCommandReceivedListener = null
    }

    /**
     * The two roles a subclass can report through clientRole.
     */
    enum class ClientRole {
        ANCHOR, WATCHER
    }
}
