/*
 * Routes live-studio messages for a given vid to subscriber methods that AnnotationUtils finds,
 * and calls those methods on the Android main thread. register stores the list returned by
 * AnnotationUtils.findAnnotationMethod under each subscriber object, and unregister drops that
 * list. Each post method walks every stored list, keeps the entries whose vid and annotation class
 * match, and queues a reflective call with the payload on a main-looper Handler. The registry
 * lives in the companion and is shared through the single lazily built instance, so posts from any
 * thread reach every registered subscriber, and delivery is always asynchronous.
 */
package com.lorvedor.evlivemodule.message.callback

import android.os.Handler
import android.os.Looper

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioSelfPermissionUpdateInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioTopicInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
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
import com.lorvedor.evlivemodule.util.Logger

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The private constructor means the lazy instance in the companion is the only way to obtain an
 * object.
 */
class EVLiveStudioMessageMonitor private constructor() {

    companion object {

        private val TAG = EVLiveStudioMessageMonitor::class.java.simpleName

        /**
         * The map is keyed by the subscriber object itself, so lookup and removal go through its
         * equals and hashCode. Because it is a ConcurrentHashMap, register or unregister may run
         * while a post is iterating without throwing ConcurrentModificationException. A running
         * iteration may or may not see such a change.
         */
        private val mEVLiveStudioMessageMonitorMethodMap = ConcurrentHashMap<Any, ArrayList<EVLiveStudioMessageMonitorMethod>>()

        @JvmStatic
        @get:JvmName("instance")
        val instance by lazy {
            EVLiveStudioMessageMonitor()
        }

        /**
         * Java callers get both instance() and getInstance(), and the two return the same object.
         */
        @JvmStatic
        fun getInstance(): EVLiveStudioMessageMonitor = instance

    }

    /**
     * The Handler is bound to the main looper, so every posted invocation runs on the UI thread in
     * queue order, whichever thread called the post method.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    /**
     * Registration replaces rather than merges. If an object is registered with vid "A" and then
     * again with "B", the list built for "B" overwrites the one for "A", so an object holds one
     * list at a time. A null subscriber is ignored.
     */
    fun register(any: Any?, vid: String) {
        if (any != null) {
            mEVLiveStudioMessageMonitorMethodMap[any] = AnnotationUtils.findAnnotationMethod(any, vid)
        }
    }

    /**
     * The vid argument is not consulted: removal is by object alone and discards its whole list.
     * Invocations already queued by an earlier post still run after this, because each queued call
     * captured its entry.
     */
    fun unregister(any: Any?, vid: String) {
        if (any != null) {
            mEVLiveStudioMessageMonitorMethodMap.remove(any)
        }
    }

    /**
     * An entry fires only when both its vid and its annotation class match. For example, a
     * subscriber registered for "v1" with one method annotated EVLiveStudioRealTimeInfo gets one
     * queued call when "v1" is posted and none for "v2". An entry whose method is null is skipped
     * silently when the call runs.
     */
    fun postLiveStudioRealTimeInfo(vid: String, liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                // Map iteration order is hash order, so subscribers are not called in
                // registration order.
                if (it.vid == vid && it.clazz == EVLiveStudioRealTimeInfo::class) {
                    Logger.i(TAG, "postLiveStudioRealTimeInfo vid = $vid")
                    mUiHandler.post {
                        // The call runs later on the main thread, so any failure surfaces there
                        // rather than in the poster. An exception thrown by the target method
                        // arrives wrapped in InvocationTargetException.
                        it.method?.invoke(it.any, liveStudioRealTimeInfo)
                    }
                }
            }
        }
    }

    fun postLiveStudioSelfPermissionUpdateInfo(vid: String, liveStudioSelfPermissionUpdateInfo: LiveStudioSelfPermissionUpdateInfo) {
        // The logged size is the number of registered subscriber objects, not the number of
        // annotated methods.
        Logger.i(TAG, "postLiveStudioSelfPermissionUpdateInfo mEVLiveStudioMessageMonitorMethodMap.size = ${mEVLiveStudioMessageMonitorMethodMap.size}")
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioSelfPermissionUpdate::class) {
                    Logger.i(TAG, "postLiveStudioSelfPermissionUpdateInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, liveStudioSelfPermissionUpdateInfo)
                    }
                }
            }
        }
    }

    /**
     * Every matching subscriber receives the same list instance. Because invocation is deferred,
     * changes made to the list by the caller after posting are visible to the subscribers.
     */
    fun postEVLiveStudioWatcherListInfo(vid: String, watchingUserList: ArrayList<LiveStudioUserInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioWatcherListInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioWatcherListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, watchingUserList)
                    }
                }
            }
        }
    }

    /**
     * An object with two methods carrying this annotation for the same vid gets two separate
     * queued calls, one per entry.
     */
    fun postEVLiveStudioUserJoinListInfo(vid: String, userJoinList: ArrayList<LiveStudioUserInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioUserJoinListInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioUserJoinListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, userJoinList)
                    }
                }
            }
        }
    }

    /**
     * If no entry matches, nothing is queued and the payload is dropped. There is no buffering for
     * subscribers that register later.
     */
    fun postEVLiveStudioUserLeaveListInfo(vid: String, userLeaveList: ArrayList<LiveStudioUserInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioUserLeaveListInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioUserLeaveListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, userLeaveList)
                    }
                }
            }
        }
    }

    /**
     * The title is passed as a single String argument. An annotated method whose parameters do not
     * accept exactly that makes invoke throw IllegalArgumentException on the main thread.
     */
    fun postEVLiveStudioLiveTitleChanged(vid: String, title: String) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioLiveTitleChanged::class) {
                    Logger.i(TAG, "postEVLiveStudioLiveTitleChanged vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, title)
                    }
                }
            }
        }
    }

    /**
     * The topic object is handed over by reference and reaches subscribers only after the main
     * looper runs the queued call.
     */
    fun postEVLiveStudioTopicInfo(vid: String, liveStudioTopicInfo: LiveStudioTopicInfo) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioTopicInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioTopicInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, liveStudioTopicInfo)
                    }
                }
            }
        }
    }

    /**
     * The filter is the EVLiveStudioReceiveComment annotation only, so methods annotated for
     * fans-group or history comments are not called here even though the payload type is the same.
     */
    fun postEVLiveStudioReceiveComment(vid: String, commentList: ArrayList<LiveStudioCommentInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveComment::class) {
                    Logger.i(TAG, "postEVLiveStudioReceiveComment vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, commentList)
                    }
                }
            }
        }
    }

    /**
     * This shares the comment payload type with the other comment posts but selects only entries
     * annotated EVLiveStudioReceiveFansGroupComment.
     */
    fun postEVLiveStudioReceiveFansGroupComment(vid: String, commentList: ArrayList<LiveStudioCommentInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveFansGroupComment::class) {
                    Logger.i(TAG, "postEVLiveStudioReceiveComment vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, commentList)
                    }
                }
            }
        }
    }

    /**
     * History comments are routed separately through EVLiveStudioHistoryComment entries, so a
     * subscriber can treat them apart from live comments.
     */
    fun postEVLiveStudioHistoryComment(vid: String, commentList: ArrayList<LiveStudioCommentInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioHistoryComment::class) {
                    Logger.i(TAG, "postEVLiveStudioHistoryComment vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, commentList)
                    }
                }
            }
        }
    }

    /**
     * Each call to this method produces one queued invocation per matching entry, carrying the
     * whole gift list rather than one call per gift.
     */
    fun postEVLiveStudioReceiveGift(vid: String, giftList: ArrayList<LiveStudioGiftInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveGift::class) {
                    Logger.i(TAG, "postEVLiveStudioReceiveGift vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, giftList)
                    }
                }
            }
        }
    }

    /**
     * The list passed here holds LiveStudioRedEnvelopeInfo items, and matching entries must accept
     * that list type.
     */
    fun postEVLiveStudioRedEnvelopeInfo(vid: String, giftList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioRedEnvelopeInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioRedEnvelopeInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, giftList)
                    }
                }
            }
        }
    }

    /**
     * Like the other user-list posts, this selects entries by their own annotation, so watcher,
     * join, leave and shut-up lists never cross over.
     */
    fun postEVLiveStudioShutUpListInfo(vid: String, shutUpUserList: ArrayList<LiveStudioUserInfo>) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioShutUpListInfo::class) {
                    Logger.i(TAG, "postEVLiveStudioShutUpListInfo vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, shutUpUserList)
                    }
                }
            }
        }
    }

    /**
     * The json string is delivered unparsed. Each subscriber that matches on
     * EVLiveStudioReceiveCustomMessage gets the raw text.
     */
    fun postEVLiveStudioReceiveCustomMessage(vid: String, json: String) {
        val iterator = mEVLiveStudioMessageMonitorMethodMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.forEach {
                if (it.vid == vid && it.clazz == EVLiveStudioReceiveCustomMessage::class) {
                    Logger.i(TAG, "postEVLiveStudioReceiveCustomMessage vid = $vid")
                    mUiHandler.post {
                        it.method?.invoke(it.any, json)
                    }
                }
            }
        }
    }

}
