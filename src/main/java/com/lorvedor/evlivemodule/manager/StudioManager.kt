/*
 * Takes the JSON messages pushed into a live studio and turns them into link-mic and PK state
 * changes, RTC channel joins and layout switches. onEVLiveStudioReceiveCustomMessage hands each
 * payload to two inner parsers, which read and write state shared with the base manager:
 * clientRole, isLinkMicAudience, micId, vid, mIRTCEngine and the mic, PK and live models.
 * Subclasses supply the four abstract switchTo* hooks, and the parsers call them to change the
 * on-screen mode while channels are joined or left. initMessageService has to run before any
 * message can arrive, and the switchPK methods change the engine and preview only after the server
 * accepts the mode change.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.MicStatus
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.AbstractLinkMicCommandParser
import com.lorvedor.evlivemodule.parser.AbstractPKCommandParser
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.IRTCEventListener
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.network.bean.pk.PkResultEntity
import java.util.ArrayList

/**
 * Concrete subclasses decide what each switchTo* hook does to the screen, and this class decides
 * when those hooks run, based on incoming commands.
 */
abstract class StudioManager constructor(applicationContext: Context,
                                          private val storeOwner: ViewModelStoreOwner) : BaseStudioManager(applicationContext, storeOwner), LifecycleObserver {

    companion object {
        /**
         * Tag used by every Logger call in this class and its two inner parsers.
         */
        internal val TAG = StudioManager::class.java.simpleName
    }

    /**
     * One instance of each parser per manager; they are inner classes so their callbacks can read
     * and change this manager's fields directly.
     */
    private val mLinkMicCommandParser = LinkMicCommandParser()
    private val mPKCommandParser = PKCommandParser()

    /**
     * Both views stay null until something else assigns them, and every use here goes through ?.,
     * so preview-mode changes are skipped while no view is set.
     */
    protected var mPusherPreviewView: PusherPreviewView? = null
    protected var mEVMediaPlayerView: EVMediaPlayerView? = null

    /**
     * The monitor is registered first in every case, but the looper is activated and the message
     * service started only when vid is non-null; with no vid nothing starts, and the argument is
     * passed on to startMessageService unchanged.
     */
    fun initMessageService(any: Any) {
        Logger.i(TAG, "BaseLiveManager initMessageService()")

        registerMessageMonitor()
        this.vid?.let {
            mLiveStudioMessageLooper.setActive(storeOwner, it, isActive)
            startMessageService(any, it)
        }
    }

    /**
     * The engine's result is passed straight to the caller (true stays true, false stays false).
     * With no engine set, the call is skipped and the listener never runs.
     */
    fun muteRemoteAudio(mute: Boolean, listener: (Boolean) -> Unit) {
        mIRTCEngine?.muteRemoteAudio(mute) { isOK ->
            if (isOK) {
                listener(true)
            } else {
                listener(false)
            }
        }
    }

    // 单人 pk
    fun switchSinglePKMode(listener: (Boolean) -> Unit) {
        // Mode "1" is sent to the server first, and only a successful reply switches the RTC
        // engine to single PK and the preview to PK_SINGLE_MODE; the listener receives the reply
        // either way.
        mPKModel.toggleMode("1") { isOK ->
            if (isOK) {
                mIRTCEngine?.switchSinglePKMode()
                mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK_SINGLE_MODE)
            }
            listener(isOK)
        }
    }

    // 双人 pk
    fun switchDoublePKMode(listener: (Boolean) -> Unit) {
        // Same sequence as the single mode but with mode "0", the engine's double PK mode and the
        // PK preview.
        mPKModel.toggleMode("0") { isOK ->
            if (isOK) {
                mIRTCEngine?.switchDoublePKMode()
                mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
            }
            listener(isOK)
        }
    }

    /**
     * mute=true follows the "1"/single-engine path and mute=false the "0"/double-engine path, but
     * both set the preview to PreviewMode.PK, so the muted case differs from switchSinglePKMode in
     * the preview it shows.
     */
    fun muteRemote(mute: Boolean, listener: (Boolean) -> Unit) {
        if (mute) {
            // 单人 pk
            mPKModel.toggleMode("1") {
                if (it) {
                    mIRTCEngine?.switchSinglePKMode()
                    mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
                }
                listener.invoke(it)
            }
        } else {
            // 双人 pk
            mPKModel.toggleMode("0") {
                if (it) {
                    mIRTCEngine?.switchDoublePKMode()
                    mPusherPreviewView?.setPreviewMode(PusherPreviewView.PreviewMode.PK)
                }
                listener(it)
            }
        }
    }

    /**
     * Open, so subclasses may override it; an override that does not call super skips both parsers
     * below.
     */
    @EVLiveStudioReceiveCustomMessage
    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ 收到透传消息 onEVLiveStudioReceiveCustomMessage ClientRole = $clientRole")
        Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ $json")
        Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // The PK parser sees the payload only when the role is ANCHOR, while the link-mic parser
        // sees it for every role, so a watcher never reacts to PK commands; the PK parser always
        // runs before the mic parser.
        if (clientRole == BaseStudioManager.ClientRole.ANCHOR) {
            mPKCommandParser.parse(json) // pk 相关
        }
        mLinkMicCommandParser.parse(json)   // 连麦相关
    }

    /**
     * 连麦的解析器
     */
    inner class LinkMicCommandParser : AbstractLinkMicCommandParser() {
        /**
         * The list is forwarded as received, null included, so the model decides how an empty or
         * missing list is shown.
         */
        override fun onWaitLinkMicUserList(result: ArrayList<MicWaitingUser>?) {
            mMicModel.updateWaitLinkMicUserList(result)
        }

        override fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity) {
            Logger.i(TAG, "BaseLiveManager 辅播（观众）确认 onLinkMicAssistConfirm($linkMicAssistConfirmEntity)")
            // Only the client whose logged-in name equals confirmName becomes the link-mic
            // audience and confirms the micId; every other client clears the flag, so a confirm
            // addressed to someone else resets an earlier one.
            if (linkMicAssistConfirmEntity.confirmName == LoginCache.name) {
                isLinkMicAudience = true
                micUserConfirm(linkMicAssistConfirmEntity.micId)
            } else {
                isLinkMicAudience = false
            }
        }

        override fun onLinkMicChannel(linkMicChannelEntity: MicChannelEntity) {
            // A watcher that was not confirmed by onLinkMicAssistConfirm stops here. Anchors and
            // confirmed watchers go on to join the channel.
            if (clientRole == BaseStudioManager.ClientRole.WATCHER && !isLinkMicAudience) {
                Logger.i(TAG, "onLinkMicChannel 当前不是连麦观众，不执行下面加入连麦的动作。")
                return
            }

            // A missing micId, token, channel or thirdPartType ends handling silently before any
            // status or engine change; startTimeOut is only logged.
            val micId: String = linkMicChannelEntity.micId ?: return
            val startTimeOut = linkMicChannelEntity.startTimeOut
            val token = linkMicChannelEntity.token ?: return
            val channel = linkMicChannelEntity.channel ?: return
            val thirdPartType = linkMicChannelEntity.thirdPartType ?: return

            // Status moves to MIC_CONNECTING before the engine switch is attempted.
            mMicModel.updateMicStatus(MicStatus.MIC_CONNECTING)

            // The returned flag decides whether any join is tried; on false the user sees a toast
            // and switchToMic is never called.
            val rtcSwitchIsSuccess = switchRTCInit(thirdPartType)
            if (!rtcSwitchIsSuccess) {
                FastToast.show(applicationContext, "暂不支持RTC")
                Logger.i(TAG, "暂不支持RTC - $thirdPartType  - ${mIRTCEngine == null}")
                Logger.i(TAG, "EVLiveClient.isSupportTRTC = ${EVLiveClient.isSupportTRTC}")
                Logger.i(TAG, "EVLiveClient.isSupportAgoraRTC = ${EVLiveClient.isSupportAgoraRTC}")
                return
            }

            // The engine type is read after switchRTCInit so the join branch below matches the
            // engine just selected; it is null when no engine is set.
            val rtcEngineType = mIRTCEngine?.getRTCEngineType()
            Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            Logger.i(TAG, "┃ 连麦信息")
            Logger.i(TAG, "┃ onLinkMicChannel($linkMicChannelEntity)")
            Logger.i(TAG, "┃ RTC引擎：$rtcEngineType")
            Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            Logger.i(TAG, "┃ micId = $micId")
            Logger.i(TAG, "┃ startTimeOut = $startTimeOut")
            Logger.i(TAG, "┃ token = ***")
            Logger.i(TAG, "┃ channel = $channel")
            Logger.i(TAG, "┃ thirdPartType = $thirdPartType")
            Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

            // The mic layout is applied before joining, so the screen is already in mic mode while
            // the join is in flight.
            switchToMic()

            // The listener captures micId and drives server reporting: when the remote user joins,
            // the start is confirmed with "1", and when that user goes offline, micStop is sent
            // for the current vid and this micId.
            val rtcEventListener = object : IRTCEventListener {
                override fun onLocalUserJoined() {
                    Logger.i(TAG, "onLinkMicChannel onLocalUserJoined() ---- 本端已加入")
                }

                override fun onRemoteUserJoined() {
                    Logger.i(TAG, "onLinkMicChannel onRemoteUserJoined() ---- 远端已加入")
                    micStartConfirm(micId, "1")
                }

                override fun onRemoteUserOffline() {
                    Logger.i(TAG, "onLinkMicChannel onRemoteUserOffline() ---- 远端已离开或掉线")
                    mMicModel.micStop(vid, micId)
                }
            }

            // Agora joins right away with the channel token and user id "0". TRTC first fetches a
            // sign asynchronously and joins with the login name as user id, and a sign failure
            // returns to the normal layout. Any other engine type joins nothing.
            when (rtcEngineType) {
                RTCEngineType.AGORA_RTC -> {
                    mIRTCEngine?.joinChannel(BaseRTC.RTCConnectType.MIC, RTCPreviewType.MIC_PREVIEW, token, channel, "0", rtcEventListener)
                }

                RTCEngineType.TRCT -> {
                    mLiveModel.getTRTCSign({ sign ->
                        mIRTCEngine?.joinChannel(BaseRTC.RTCConnectType.MIC, RTCPreviewType.MIC_PREVIEW, sign, channel, LoginCache.name, rtcEventListener)
                    }, { _ ->
                        Logger.i(TAG, "onLinkMicChannel 进入连麦失败")
                        switchToNormal()
                    })
                }
                else -> {

                }
            }
        }

        /**
         * Marks the mic as connected and stores micId for later use. The heartbeat, whose interval
         * comes from heartbeatTime converted to Long, starts for an anchor every time, for a
         * watcher only when isLinkMicAudience is true, and for any other role never.
         */
        override fun onLinkMicStart(linkMicStartEntity: MicStartEntity) {
            Logger.i(TAG, "onLinkMicStart($linkMicStartEntity) ---- 连麦开始")
            mMicModel.updateMicStatus(MicStatus.MIC_CONNECTED)

            micId = linkMicStartEntity.micId
            when (clientRole) {
                BaseStudioManager.ClientRole.ANCHOR -> {
                    HeartbeatsManager.startLinkMicHeartBeat(linkMicStartEntity.heartbeatTime.toLong(), true, false)
                }

                BaseStudioManager.ClientRole.WATCHER -> {
                    if (isLinkMicAudience) {
                        HeartbeatsManager.startLinkMicHeartBeat(linkMicStartEntity.heartbeatTime.toLong(), true, false)
                    }
                }

                else -> {

                }
            }
        }

        /**
         * Resets shared mic state for every role: status NONE, micId cleared, audience flag false,
         * then the normal layout.
         */
        override fun onLinkMicStop(linkMicStopEntity: MicStopEntity) {
            Logger.i(TAG, "onLinkMicStop($linkMicStopEntity) ---- 连麦结束")
            mMicModel.updateMicStatus(MicStatus.NONE)

            micId = null
            isLinkMicAudience = false

            switchToNormal()
        }
    }

    /**
     * pk 的解析器
     */
    inner class PKCommandParser : AbstractPKCommandParser() {

        /**
         * Each PK callback calls super first, then logs and forwards to
         * mIPKCommandReceivedListener when one is set.
         */
        override fun onPKReceivedRandomApply(pkMatchEntity: PkMatchEntity?) {
            super.onPKReceivedRandomApply(pkMatchEntity)

            Log.i("PKCommandParserChosen", "onPKReceivedRandomApply")
            mIPKCommandReceivedListener?.onPKReceivedRandomApply(pkMatchEntity)
        }

        override fun onPKReceivedDesignateApply(pkMatchEntity: PkMatchEntity?) {
            super.onPKReceivedDesignateApply(pkMatchEntity)

            Log.i("PKCommandParserChosen", "onPKReceivedDesignateApply")
            mIPKCommandReceivedListener?.onPKReceivedDesignateApply(pkMatchEntity)
        }

        /**
         * A match timeout only resets PK status to NONE; no listener is told.
         */
        override fun onPKMatchTimeout(pkTimeoutEntity: PkTimeoutEntity?) {
            super.onPKMatchTimeout(pkTimeoutEntity)

            Log.i("PKCommandParserChosen", "onPKMatchTimeout")
            mPKModel.updatePKStatus(PKModel.PKStatus.NONE)
        }

        /**
         * Only the PK status changes here. The layout was already switched when the channel
         * message arrived.
         */
        override fun onPKStart(pkInfoEntity: PkInfoEntity?) {
            super.onPKStart(pkInfoEntity)

            Log.i("PKCommandParserChosen", "onPKStart")
            mPKModel.updatePKStatus(PKModel.PKStatus.PK_CONNECTED)
        }

        override fun onPKResult(pkResultEntity: PkResultEntity) {
            super.onPKResult(pkResultEntity)

            Log.i("PKCommandParserChosen", "onPKResult")
            // Both conditions must hold. For example, pkResult 1 with isCanRevenge true calls
            // onDecideRevenge with the pkId as a string, while pkResult 1 with isCanRevenge false,
            // or any other pkResult, does nothing beyond super.
            if (pkResultEntity.pkResult == 1 && pkResultEntity.isCanRevenge) {
                mIPKCommandReceivedListener?.onDecideRevenge(pkResultEntity.pkId.toString())
            }
        }

        override fun onPKReceivedRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {
            super.onPKReceivedRevengeApply(pkRevengeApplyEntity)

            Log.i("PKCommandParserChosen", "onPKReceivedRevengeApply")
            mIPKCommandReceivedListener?.onPKReceivedRevengeApply(pkRevengeApplyEntity)
        }

        override fun onPKRevengeAccepted(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {
            super.onPKRevengeAccepted(pkRevengeAcceptEntity)

            Log.i("PKCommandParserChosen", "onPKRevengeAccepted")
            mIPKCommandReceivedListener?.onPKRevengeAccepted(pkRevengeAcceptEntity)
        }

        /**
         * Teardown order: status to NONE, listener notified, layout back to normal, then
         * updatePKStatus.
         */
        override fun onPKEndException(pkExceptionEntity: PkExceptionEntity) {
            super.onPKEndException(pkExceptionEntity)

            Log.i("PKCommandParserChosen", "onPKEndException=====$pkExceptionEntity")

            mPKModel.updatePKStatus(PKModel.PKStatus.NONE)
            mIPKCommandReceivedListener?.onPKEndException(pkExceptionEntity)
            switchToNormal()
            updatePKStatus()
        }

        override fun onPKEnd(pkEndEntity: PkEndEntity) {
            super.onPKEnd(pkEndEntity)

            Log.i("PKCommandParserChosen", "onPKEnd")
            // With isGotoRevenge set, PK status, layout and listener are left untouched so the
            // next round can reuse the current PK state. Otherwise the same teardown as
            // onPKEndException runs.
            if (pkEndEntity.isGotoRevenge) {
                Logger.i(TAG, "直接进入复仇 不用结束PK")
            } else {
                mPKModel.updatePKStatus(PKModel.PKStatus.NONE)
                mIPKCommandReceivedListener?.onPKEnd(pkEndEntity)
                switchToNormal()
                updatePKStatus()
            }
        }

        override fun onPKInviteRejected(pkRefuseEntity: PkRefuseEntity) {
            super.onPKInviteRejected(pkRefuseEntity)

            Log.i("PKCommandParserChosen", "onPKInviteRejected")
            // After a rejected invite the status goes back to DESIGNATE_PK_WAITING rather than
            // NONE, and the listener is told of the rejection.
            mPKModel.updatePKStatus(PKModel.PKStatus.DESIGNATE_PK_WAITING)
            mIPKCommandReceivedListener?.onPKInviteRejected(pkRefuseEntity)
        }

        override fun onPKChannel(pkChannelEntity: PkChannelEntity) {
            super.onPKChannel(pkChannelEntity)
            Log.i("PKCommandParserChosen", "onPKChannel")

            Logger.i(TAG, "onPKChannel($pkChannelEntity)")

            // pkId is turned into a string before the null checks. A missing thirdPartType, token
            // or channel returns before any status change.
            val pkId = pkChannelEntity.pkId.toString()
            val thirdPartType = pkChannelEntity.thirdPartType ?: return
            val agoraToken = pkChannelEntity.agoraToken ?: return
            val agoraCname = pkChannelEntity.channel ?: return

            Logger.i(TAG, "onPKChannel($pkChannelEntity)  otherName = ${pkChannelEntity.otherName}")

            // Status moves to PK_CONNECTING before the engine switch; a failed switch shows a
            // toast and returns without joining.
            mPKModel.updatePKStatus(PKModel.PKStatus.PK_CONNECTING)

            val rtcSwitchIsSuccess = switchRTCInit(thirdPartType)
            if (!rtcSwitchIsSuccess) {
                FastToast.show(applicationContext, "暂不支持RTC")
                return
            }

            // Read after switchRTCInit so the branch below matches the chosen engine.
            val rtcEngineType = mIRTCEngine?.getRTCEngineType()
            Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            Logger.i(TAG, "┃ onPKChannel($pkChannelEntity)")
            Logger.i(TAG, "┃ RTC引擎：$rtcEngineType")
            Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            Logger.i(TAG, "┃ pkId = $pkId")
            Logger.i(TAG, "┃ thirdPartType = $thirdPartType")
            Logger.i(TAG, "┃ agoraToken = ***")
            Logger.i(TAG, "┃ channel = $agoraCname")
            Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

            // pkType 2 takes the one-way path, which joins no RTC channel here and reports
            // enterPkSuccess at once. Every other value switches to the two-way layout and reports
            // success only when the local user has joined the channel.
            if (pkChannelEntity.pkType == 2) {
                Logger.i(TAG, "onPKChannel 走单向PK通道。。。。")
                switchToOneWayPK(pkChannelEntity)
                // Both callbacks are empty, so the outcome of this report is ignored.
                mPKModel.enterPkSuccess(pkId, {}, { _, _ -> })
            } else {
                switchToPK(pkChannelEntity)

                val rtcEventListener = object : IRTCEventListener {
                    override fun onLocalUserJoined() {
                        Logger.i(TAG, "onPKChannel onLocalUserJoined() ---- 本端已加入")
                        // The pkId captured above is reported once the local side is in the
                        // channel.
                        mPKModel.enterPkSuccess(pkId, {}, { _, _ -> })
                    }

                    override fun onRemoteUserJoined() {
                        Logger.i(TAG, "onPKChannel onRemoteUserJoined() ---- 远端已加入")
                    }

                    override fun onRemoteUserOffline() {
                        Logger.i(TAG, "onPKChannel onRemoteUserOffline() ---- 远端已离开或掉线")
                        // Reports the lost connection to the server, and the result is only
                        // logged.
                        mPKModel.closePkLost { isSuccess ->
                            Logger.i(TAG, "onPKChannel onRemoteUserOffline() ---- 上报远端已离开或掉线 上报结果 ：$isSuccess")
                        }
                    }
                }

                when (rtcEngineType) {
                    RTCEngineType.AGORA_RTC -> {
                        // rtcEngineType can be AGORA_RTC only if mIRTCEngine was non-null when the
                        // type was read, which is what the !! here depends on; the user id "0"
                        // matches the mic join.
                        mIRTCEngine!!.joinChannel(BaseRTC.RTCConnectType.PK, RTCPreviewType.PK_DOUBLE_PREVIEW, agoraToken, agoraCname, "0", rtcEventListener)
                    }

                    RTCEngineType.TRCT -> {
                        // The TRTC join uses the PK channel name as the room and the login name as
                        // user id. If the sign cannot be fetched, the layout returns to normal.
                        mLiveModel.getTRTCSign({ sign ->
                            mIRTCEngine?.joinChannel(BaseRTC.RTCConnectType.PK, RTCPreviewType.PK_DOUBLE_PREVIEW, sign, agoraCname, LoginCache.name, rtcEventListener)
                        }, { message ->
                            Logger.i(TAG, "getTRTCSign 失败:$message")
                            // Only the layout is restored here, and the PK status set earlier is
                            // left as it is.
                            switchToNormal()
                        })
                    }

                    else -> {

                    }
                }
            }
        }

    }

    /**
     * 切换到连麦
     */
    abstract fun switchToMic()

    /**
     * 切换到正常模式
     */
    abstract fun switchToNormal()

    /**
     * 切换到 PK
     */
    abstract fun switchToPK(pkChannelEntity: PkChannelEntity)

    /**
     * 切换到 一方PK
     */
    abstract fun switchToOneWayPK(pkChannelEntity: PkChannelEntity)
}
