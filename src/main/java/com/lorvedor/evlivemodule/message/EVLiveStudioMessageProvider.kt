/*
 * Runs one polling loop per caller-supplied key: it pulls live studio status from
 * LiveStudioMessageRepository and passes each response on to EVLiveStudioMessageMonitor. Each
 * key's state lives in a LiveStudioMessageProviderInfo in mMessageProviderInfoMap, holding the ip,
 * port, active flag, cursor fields (lt, aid, cid, gid, hid) and the current subscription. A loop
 * starts only from setActive(true), and only once createMessageProvider has given that key a
 * non-empty ip and port. Each successful poll parses the data, fetches history on the first round,
 * then schedules the next poll, so the loop keeps itself going until the key goes inactive or is
 * released.
 */
package com.lorvedor.evlivemodule.message

import android.os.Handler
import android.os.Looper

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageEntity
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.net.repository.LiveStudioMessageRepository
import com.lorvedor.evlivemodule.util.Logger
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * @description 消息提供者
 **/
open class EVLiveStudioMessageProvider {

    companion object {

        @JvmStatic
        internal val instance: EVLiveStudioMessageProvider by lazy {
            EVLiveStudioMessageProvider()
        }

        internal val TAG = EVLiveStudioMessageProvider::class.java.simpleName
    }

    /**
     * 编辑信息（IP、端口、AID 、CID 、ET 、HID 等）
     */
    private val mMessageProviderInfoMap: HashMap<Any, LiveStudioMessageProviderInfo> = HashMap()

    /**
     * Bound to the main looper and used only to delay the history-retry in getHistoryCommentList,
     * so that retry runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    @Synchronized
    internal fun createMessageProvider(
            any: Any,
            vid: String,
            ip: String,
            port: String
    ): LiveStudioMessageProviderInfo {
        Logger.d(
                TAG, "createMessageProvider($any, $vid, $ip, $port)"
        )
        // The key is compared with HashMap equals/hashCode semantics, so two keys that are equal
        // share one info and one loop.
        var messageProviderInfo: LiveStudioMessageProviderInfo? = mMessageProviderInfoMap[any]
        if (messageProviderInfo == null) {
            // 仅首次进入时创建
            messageProviderInfo = LiveStudioMessageProviderInfo(vid, ip, port)
            // The entry starts with whatever default lt the info class gives it. startLoop treats
            // lt "0" as the first pull and requests history on that round.
            mMessageProviderInfoMap[any] = messageProviderInfo
        } else {
            // 已存在时只更新 ip 和 port
            Logger.i(
                    TAG, "createMessageProvider($any, $vid, $ip, $port)" + "  messageProviderInfo.ip = " + messageProviderInfo.ip + "  messageProviderInfo.port = " + messageProviderInfo.port
            )
            // The existing entry keeps its vid, cursor fields, active flag and subscription; the
            // vid argument is ignored here.
            messageProviderInfo.ip = ip
            messageProviderInfo.port = port
        }
        return messageProviderInfo
    }

    @Synchronized
    internal fun releaseMessageProvider(any: Any) {
        Logger.d(TAG, "releaseMessageProvider($any)")
        // A missing key falls through harmlessly, because the dispose and remove below do nothing
        // for an absent key.
        val info = mMessageProviderInfoMap[any]

        // 活跃中的不释放
        if (info != null && info.isActive) {
            return
        }

        removeHandlerMessage(any)
        mMessageProviderInfoMap.remove(any)
    }

    @Synchronized
    internal fun releaseAllMessageProvider() {
        Logger.d(TAG, "releaseAllMessageProvider()")
        // Removing through the iterator avoids a ConcurrentModificationException while clearing.
        // Unlike releaseMessageProvider, this also disposes and drops active entries.
        val iterator = mMessageProviderInfoMap.iterator()
        while (iterator.hasNext()) {
            removeHandlerMessage(iterator.next().key)
            iterator.remove()
        }
    }

    @Synchronized
    internal fun setActive(any: Any, vid: String, isActive: Boolean) {
        Logger.d(
                TAG,
                "setActive($any, $isActive)   mMessageProviderInfoMap[$any] = ${mMessageProviderInfoMap[any]}"
        )
        // Activating is exclusive. Every other entry is flagged inactive, so its next startLoop
        // call returns without polling, although its in-flight subscription is not disposed here.
        if (isActive) {
            // 保证任意时刻只有当前这一条处于活跃状态
            for (entry in mMessageProviderInfoMap) {
                // 其他非活跃状态
                entry.value.isActive = entry.key == any
            }

            // 激活当前
            val messageProviderInfo: LiveStudioMessageProviderInfo? = mMessageProviderInfoMap[any]
            (messageProviderInfo ?: createMessageProvider(any, vid, "", "")).isActive = true

            // If ip or port is still empty, nothing polls now. The shown code starts no loop when
            // createMessageProvider later fills them in, so setActive(true) must be called again.
            if (isInit(any)) {
                Logger.d(TAG, "已经初始化，开始轮询")
                startLoop(any)
            } else {
                Logger.d(TAG, "尚未初始化，等初始化完成以后开始轮询")
            }
        } else {
            // 结束当前轮询
            Logger.d(TAG, "【$any】结束轮询")
            // Clearing the flag matters as well as disposing, because an error or success callback
            // already queued will call startLoop, which returns when isActive is false.
            mMessageProviderInfoMap[any]?.isActive = false
            removeHandlerMessage(any)
        }
    }

    /**
     * 判断某一消息编辑类是否已经初始化
     */
    @Synchronized
    private fun isInit(any: Any): Boolean {
        Logger.i(TAG, "isInit($any)")
        // A missing key counts as not initialised.
        return mMessageProviderInfoMap[any]?.run {
            // ip 和 port 是区分是否初始过的分水岭
            ip.isNotEmpty() && port.isNotEmpty()
        } ?: false
    }

    @Synchronized
    protected fun startLoop(any: Any, delay: Long = 0) {
        Logger.i(TAG, "startLoop($any, $delay)")

        // info 记录历史状态（lt 、 cid 、ip 、port 等）
        val info: LiveStudioMessageProviderInfo =
                mMessageProviderInfoMap[any] ?: return

        // 开始下次轮询前清空正在执行的任务
        removeHandlerMessage(any)

        // The old subscription is disposed before this check, so an inactive key ends with no live
        // poll.
        if (!info.isActive) return

        // lt 为 "0" 表示首次拉取
        val isFirst = "0" == info.lt

        Logger.i(TAG, "视频【$any】" + "delay = $delay  lt = " + info.lt + "  aid = " + info.aid)
        // delay is in seconds: startLoop(any, 5) waits 5 s before the request. The io scheduler
        // runs the request and doOnNext, and onNext runs on the main thread.
        info.disposable =
                Observable.just(info).delay(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .flatMap {
                            // 获取消息
                            LiveStudioMessageRepository.getLiveStudioStatus(it)
                        }.doOnNext { response ->
                            // 保存更新时间戳
                            response.data?.let { data ->
                                info.lt = data.ut ?: "0"
                                // A missing field resets its value to "0". If ut is absent, lt
                                // returns to "0", and the next round counts as first and asks for
                                // history again.
                                info.aid = data.aid ?: "0"
                                info.cid = data.cid ?: "0"
                                info.gid = data.gid ?: "0"
                                info.hid = data.hid ?: "0"
                            }
                        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                                onError = { error ->
                                    error.printStackTrace()
                                    Logger.i(
                                            TAG, "视频【$any】" + "解析出错：" + error.message
                                    )
                                    // 运行出错，5秒后重试
                                    startLoop(any, 5)
                                },
                                onComplete = {},
                                onNext = { response ->
                                    // 解析消息
                                    parseMessage(info.vid, response.data)
                                    // 获取历史消息
                                    getHistoryCommentList(
                                            isFirst, info, info.vid, (response.data?.cid ?: 0).toString()
                                    )
                                    // 循环调用
                                    startLoop(
                                            any, StringUtils.formatToLong(response.data?.tivl, 1L)
                                    )
                                }
                        )
    }

    /**
     * 获取历史聊天记录，仅在首次拉取时请求
     *
     * @param isFirst 是否为首次拉取
     */
    private fun getHistoryCommentList(
            isFirst: Boolean,
            liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo,
            vid: String,
            cid: String
    ) {
        // isFirst was read before this response updated lt. For example, lt "0" makes isFirst true
        // and history is fetched; ut "123" then sets lt to "123", and later rounds skip this
        // request.
        if (!isFirst) {
            Logger.i(
                    TAG,
                    "获取历史消息成功 已经获取过  mMessageProviderInfoMap = $mMessageProviderInfoMap"
            )
            return
        }
        LiveStudioMessageRepository.getComments(
                liveStudioMessageProviderInfo, vid, cid
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    Logger.i(TAG, "获取历史消息异常")
                    // 出错后5秒重试，已释放的不再重试
                    mHandler.postDelayed({
                        // Inside the lambda, this is the provider, so this locks the same monitor
                        // as the @Synchronized methods. A retry goes ahead only while this exact
                        // info object is still stored in the map, whether or not it is active.
                        if (synchronized(this) { mMessageProviderInfoMap.containsValue(liveStudioMessageProviderInfo) }) {
                            getHistoryCommentList(isFirst, liveStudioMessageProviderInfo, vid, cid)
                        }
                    }, 5000L)
                }, onComplete = {}, onNext = { response ->
            response.data?.commentList?.let {
                // 评论记录
                if (it.isNotEmpty()) {
                    Logger.d(
                            "getHistoryCommentList", "获取历史聊天记录：" + it.size + "条"
                    )
                    // Only a non-null, non-empty history list is posted; an empty or missing list
                    // is silently dropped.
                    EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioHistoryComment(
                            vid.orEmpty(), it
                    )
                }
            }
        })
    }

    /**
     * A null entity posts nothing. Each section below is checked on its own, so one response can
     * trigger several monitor callbacks in the order written.
     */
    private fun parseMessage(vid: String, liveStudioMessageEntity: LiveStudioMessageEntity?) {
        Logger.i(TAG, "parseMessage($vid, $liveStudioMessageEntity)")

        // 直播间实时信息
        liveStudioMessageEntity?.liveStudioRealTimeInfo?.let { liveStudioRealTimeInfo ->
            liveStudioMessageEntity.sti?.let { liveStateInfo ->
                Logger.d("parseMessage", "收到直播间直播间实时信息")

                // The state fields are copied from sti only when sti is present. The real-time
                // info is still posted without them when sti is absent.
                liveStudioRealTimeInfo.videoType = liveStateInfo.getVideoType()
                liveStudioRealTimeInfo.liveActionStatus = liveStateInfo.getLiveActionStatus()
                liveStudioRealTimeInfo.liveStatus = liveStateInfo.getLiveStatus()
            }
            EVLiveStudioMessageMonitor.getInstance()
                    .postLiveStudioRealTimeInfo(vid, liveStudioRealTimeInfo)
        }

        // 直播间个人权限变更（场控、禁言）
        liveStudioMessageEntity?.selfPermissionUpdateInfo?.let { selfPermissionUpdateInfo ->
            Logger.d("parseMessage", "收到直播间个人权限变更（场控、禁言）")
            EVLiveStudioMessageMonitor.getInstance()
                    .postLiveStudioSelfPermissionUpdateInfo(vid, selfPermissionUpdateInfo)
        }

        // 观众席列表
        liveStudioMessageEntity?.watchingUserList?.run {
            // Empty lists are not posted, here and for the other lists below.
            if (isNotEmpty()) {
                Logger.d("parseMessage", "收到观众席列表")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioWatcherListInfo(vid, this)
            }
        }

        // 直播标题变化
        liveStudioMessageEntity?.liveTitle?.run {
            // The title and the topic are posted whenever they are non-null, with no emptiness
            // check.
            Logger.d("parseMessage", "收到直播标题变化")
            EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioLiveTitleChanged(vid, this)
        }

        // 直播间话题
        liveStudioMessageEntity?.topic?.run {
            Logger.d("parseMessage", "收到直播间话题")
            EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioTopicInfo(vid, this)
        }

        // 进入直播间的用户列表
        liveStudioMessageEntity?.joinUserList?.run {
            if (isNotEmpty()) {
                Logger.d("parseMessage", "收到进入直播间的用户列表")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioUserJoinListInfo(vid, this)
            }
        }

        liveStudioMessageEntity?.leaveUserList?.let { leaveList ->
            // 离开直播间的用户列表
            if (leaveList.isNotEmpty()) {
                Logger.d("parseMessage", "收到离开直播间的用户列表")
                EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioUserLeaveListInfo(
                        vid, leaveList
                )
            }
        }

        liveStudioMessageEntity?.commentList?.let { commentList ->
            // 评论
            if (commentList.isNotEmpty()) {
                Logger.d("parseMessage", "收到评论")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioReceiveComment(vid, commentList)
            }
        }

        liveStudioMessageEntity?.fansGroupCommentList?.let { fansGroupCommentList ->
            // 粉丝团频道消息
            if (fansGroupCommentList.isNotEmpty()) {
                Logger.d("parseMessage", "收到粉丝团频道消息")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioReceiveFansGroupComment(vid, fansGroupCommentList)
            }
        }

        liveStudioMessageEntity?.giftList?.let { giftList ->
            // 礼物
            if (giftList.isNotEmpty()) {
                Logger.d("parseMessage", "收到礼物")
                EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioReceiveGift(vid, giftList)
            }
        }

        liveStudioMessageEntity?.redEnvelopeList?.let { redEnvelopeList ->
            // 红包
            if (redEnvelopeList.isNotEmpty()) {
                Logger.d("parseMessage", "收到红包🧧 size : ${redEnvelopeList.size}")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioRedEnvelopeInfo(vid, redEnvelopeList)
            }
        }

        // 用户禁言列表
        liveStudioMessageEntity?.shutUpUserList?.let { shutUpUserList ->
            if (shutUpUserList.isNotEmpty()) {
                Logger.d("parseMessage", "收到用户禁言列表")
                EVLiveStudioMessageMonitor.getInstance()
                        .postEVLiveStudioShutUpListInfo(vid, shutUpUserList)
            }
        }

        // 透传appgate消息
        liveStudioMessageEntity?.customMessage?.let {
            if (it.isNotEmpty()) {
                Logger.d("parseMessage", "透传appgate消息")
                // The custom message is handed on as a JSON string made by GsonUtils rather than
                // as the parsed object.
                EVLiveStudioMessageMonitor.getInstance().postEVLiveStudioReceiveCustomMessage(
                        vid, GsonUtils.toJson(it)
                )
            }
        }
    }

    @Synchronized
    private fun removeHandlerMessage(any: Any) {
        Logger.i(TAG, "removeHandlerMessage($any)")
        // Despite the name, this disposes the key's poll subscription. Pending mHandler callbacks
        // are left in place, so a queued history retry still runs if its info remains in the map.
        mMessageProviderInfoMap[any]?.disposable?.takeIf {
            !it.isDisposed
        }?.dispose()
    }
}
