/*
 * Keeps one sender record per caller-supplied context key and uses it to post live-room comments,
 * report that the anchor is leaving, and mute or unmute users over the network. A key must first
 * be registered with createMessageProvider. Each send, leave or shutUp call looks up the record by
 * that key. When the key is absent, send and leave return quietly, while shutUp reports a failure.
 * Requests run on the RxJava IO scheduler and their results arrive on the Android main thread
 * through CustomObserver subclasses, which map outcomes onto listener callbacks. Every method
 * locks the instance, but the callbacks run later, outside that lock.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.net.repository.LiveStudioMessageRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each instance owns its own map, and the companion's lazily created instance is the shared
 * singleton.
 */
open class EVLiveStudioMessageSenderManager {

    companion object {
        private val TAG = EVLiveStudioMessageSenderManager::class.java.simpleName

        /**
         * 单例
         */
        @JvmStatic
        internal val instance by lazy { EVLiveStudioMessageSenderManager() }
    }

    /**
     * Keys are matched by equals/hashCode, so each distinct context object gets its own record. An
     * entry keeps its key reachable until it is released.
     */
    private val mMessageSenderInfoMap = hashMapOf<Any, LiveStudioMessageSenderInfo>()

    /**
     * 创建消息发送者信息
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param vid 视频id
     * @param ip 消息ip
     * @param port 消息端口
     */
    @Synchronized
    internal fun createMessageProvider(any: Any, vid: String, ip: String, port: String): LiveStudioMessageSenderInfo {
        Logger.i(TAG, "createMessageProvider($any, $vid, $ip, $port)   mMessageSenderInfoMap.size = ${mMessageSenderInfoMap.size}")
        // An existing record only gets new ip and port values, and its vid stays as first given.
        // For example, key A created with vid "1" and later passed vid "2" still holds vid "1".
        return mMessageSenderInfoMap[any]?.apply {
            this.ip = ip
            this.port = port
        } ?: LiveStudioMessageSenderInfo(vid, ip, port).apply {
            mMessageSenderInfoMap[any] = this
        }
    }

    /**
     * 释放消息发送者信息所依赖环境key对应的消息发送者信息
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     */
    @Synchronized
    internal fun releaseMessageProvider(any: Any) {
        // Removing a key that was never registered does nothing.
        mMessageSenderInfoMap.remove(any)
    }

    /**
     * 释放所有消息发送者信息
     */
    @Synchronized
    internal fun releaseAllMessageProvider() {
        // Removes every entry one by one through the iterator, which leaves the map empty.
        mMessageSenderInfoMap.entries.iterator().apply {
            while (this.hasNext()) {
                this.remove()
            }
        }
    }

    /**
     * 发送消息 发送弹幕默认采用此方法 不需要对评论用户进行回复
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param message 消息
     * @param commentType 评论类型
     * @param iSendMessageListener 消息发送结果监听
     */
    @Synchronized
    fun sendMessage(any: Any, message: String, commentType: Int, iSendMessageListener: ISendMessageListener? = null) {
        // The reply fields go through as null, so the request names no user or comment to reply
        // to.
        sendMessage(any, message, null, null, null, commentType, iSendMessageListener)
    }

    /**
     * 回复消息
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param message 消息
     * @param replyName 被评论用户名
     * @param replyNickname 被评论用户昵称
     * @param replyCommentId 被评论评论ID
     * @param commentType 评论类型
     * @param iSendMessageListener 消息发送结果监听
     */
    @Synchronized
    fun replyMessage(any: Any, message: String, replyName: String?, replyNickname: String?, replyCommentId: String?, commentType: Int, iSendMessageListener: ISendMessageListener? = null) {
        // Forwards all three reply fields, tying the comment to a specific earlier comment.
        sendMessage(any, message, replyName, replyNickname, replyCommentId, commentType, iSendMessageListener)
    }

    /**
     * @ 回复消息
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param message 消息
     * @param replyName 被评论用户名
     * @param replyNickname 被评论用户昵称
     * @param commentType 评论类型
     * @param iSendMessageListener 消息发送结果监听
     */
    @Synchronized
    fun sendMessageAt(any: Any, message: String, replyName: String?, replyNickname: String?, commentType: Int, iSendMessageListener: ISendMessageListener? = null) {
        // Names a user but passes no comment id, so the message mentions the user without replying
        // to a particular comment.
        sendMessage(any, message, replyName, replyNickname, null, commentType, iSendMessageListener)
    }

    /**
     * 发送消息
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param message 消息
     * @param replyName 被评论用户名
     * @param replyNickname 被评论用户昵称
     * @param replyCommentId 被评论评论ID
     * @param commentType 评论类型
     * @param iSendMessageListener 消息发送结果监听
     */
    @Synchronized
    private fun sendMessage(any: Any, message: String, replyName: String?, replyNickname: String?, replyCommentId: String?, commentType: Int, iSendMessageListener: ISendMessageListener? = null) {
        // With no record for the key, the method returns and the listener is never called.
        val messageInfo = mMessageSenderInfoMap[any] ?: return
        // The repository call builds the request on the caller's thread. subscribeOn moves the
        // network work to IO, and observeOn delivers the callbacks on the main thread.
        LiveStudioMessageRepository.sendLiveStudioMessage(messageInfo, message, replyName, replyNickname, replyCommentId, commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<LiveStudioMessageInfo, Any>(EVBaseNetworkClient.getApplicationContext()) {
                    override fun onSuccess(info: LiveStudioMessageInfo) {
                        // The order of checks decides the outcome. A successful response is
                        // reported as success whatever else it says, and the sensitive check comes
                        // before shut-up. Anything else counts as a failure.
                        if (info.isSuccess()) {
                            //发送成功
                            iSendMessageListener?.onSendMessageSuccess(info)
                        } else if (info.isSensitive()) {
                            //敏感词
                            iSendMessageListener?.onSendSensitive(info)
                        } else if (info.isShutUp()) {
                            iSendMessageListener?.onSendShutUp(info)
                        } else {
                            //发送失败
                            iSendMessageListener?.onSendFail(info)
                        }
                    }

                    override fun onFail(error: FailResponse<Any>?) {
                        //网络请求失败
                        iSendMessageListener?.onSendFail(error?.message ?: "")
                    }

                    override fun onOtherError(e: Throwable) {
                        // Unexpected errors are printed and forwarded as the Throwable, which
                        // callers can tell apart from a server-side failure.
                        e.printStackTrace()
                        iSendMessageListener?.onSendError(e)
                    }
                })
    }

    /**
     * 主播离开
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param successListener 主播离开成功回调 可空
     * @param failListener 主播离开失败回调 可空
     */
    @Synchronized
    fun leave(any: Any, successListener: (() -> Unit)? = null, failListener: ((String?, Throwable?) -> Unit)? = null) {
        val messageInfo = mMessageSenderInfoMap[any] ?: return
        // Wrapping the record in just() and calling the repository inside flatMap means the leave
        // request is built on the IO thread, not on the caller's.
        Observable
                .just(messageInfo)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // it is the same object as messageInfo; only the vid is taken from the
                    // captured record.
                    LiveStudioMessageRepository.leave(it, messageInfo.vid)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                    override fun onSuccess(result: Any) {
                        successListener?.invoke()
                    }

                    override fun onFail(error: FailResponse<Any>?) {
                        // A server failure passes the message with a null Throwable, and
                        // onOtherError passes the reverse, so callers can tell which case
                        // happened.
                        failListener?.invoke(error?.message, null)
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        failListener?.invoke(null, e)
                    }
                })
    }

    /**
     * 禁言/解除禁言
     *
     * @param any 消息发送者信息所依赖环境的key，例如 LiveStudioActivity对应一个信息，LiveFrameAnchorRoom也对应一个信息
     * @param name 用户名
     * @param isShutUp 禁言/解除禁言
     * @param successListener 禁言成功回调 可空
     * @param failListener 禁言失败回调 可空
     */
    @Synchronized
    fun shutUp(any: Any, name: String, isShutUp: Boolean, successListener: ((vid: String, name: String, shutUp: Boolean) -> Unit)? = null, failListener: ((String, String, Boolean, String?, Throwable?) -> Unit)? = null) {
        // Unlike send and leave, a missing record is reported to failListener instead of being
        // ignored.
        val messageInfo = mMessageSenderInfoMap[any]
        val vid = messageInfo?.vid
        if (vid == null) {
            // Reports right away on the calling thread, with an empty vid and a newly created
            // Throwable, because there is no request to wait for.
            failListener?.invoke("", name, isShutUp, "video not existent", Throwable("video not existent"))
            return
        }
        // messageInfo must be non-null here, because a non-null vid was read from it.
        LiveStudioMessageRepository.shutUp(messageInfo, vid, name, isShutUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<Any, Any>(EVBaseNetworkClient.getApplicationContext()) {
                    override fun onSuccess(result: Any) {
                        // The vid, name and flag are echoed back so that a caller with several
                        // requests in flight can match each result.
                        successListener?.invoke(vid, name, isShutUp)
                    }

                    override fun onFail(error: FailResponse<Any>?) {
                        failListener?.invoke(vid, name, isShutUp, error?.message, null)
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        failListener?.invoke(vid, name, isShutUp, null, e)
                    }
                })
    }
}
