/*
 * Keeps a process-wide registry of annotated callback methods for each registered object and fans
 * SDK events out to them. register scans the object through AnnotationUtils and stores the list
 * under that object. Each post method walks every stored entry, keeps those tagged with its
 * annotation class, applies any type or status filter, and posts the reflective call to the main
 * thread. Callbacks therefore run later on the main looper, not inside the post call.
 */
package com.lorvedor.sdk.im.annotation

import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.im.EVIMSocketClient
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus

class EVIMMessageMonitor private constructor() {

    /**
     * Bound to the main Looper, so every callback runs on the Android main thread whichever thread
     * posts the event.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    companion object {
        // Because it sits in the companion, one map serves the whole process; keys use the
        // object's equals and hashCode, and registering an object again replaces its earlier list.
        private val mEVIMChatMessageMonitorMethodMap =
            HashMap<Any, ArrayList<EVIMChatMessageMonitorMethod>>()

        @JvmStatic
        internal val instance: EVIMMessageMonitor by lazy {
            EVIMMessageMonitor()
        }
    }

    /**
     * Returns the number of callback entries found, or 0 for null; the network monitor manager is
     * registered before the scan even when nothing matches.
     */
    fun register(any: Any?): Int {
        if (any == null) {
            return 0
        }
        EVIMSocketClient.instance.registerNetworkMonitorManager()
        val query = AnnotationUtils.findAnnotationMethod(any)
        mEVIMChatMessageMonitorMethodMap[any] = query
        return query.size
    }

    /**
     * Removing the key stops later deliveries, but calls already posted to the handler still run.
     */
    fun unregister(any: Any?) {
        EVIMSocketClient.instance.unregisterNetworkMonitorManager()
        any?.also {
            mEVIMChatMessageMonitorMethodMap.remove(it)
        }
    }

    fun postEVChatMessage(evChatMessageEntity: EVIMMessageEntity) {
        mEVIMChatMessageMonitorMethodMap.forEach { entry ->
            entry.value.forEach {
                if (it.clazz == EVIMMessageReceiver::class) {
                    // A missing or empty filter accepts every message type
                    val arrayFilter = it.monitorFilter
                    // Example: with monitorFilter = [TEXT], a TEXT message is delivered and an
                    // IMAGE message is skipped.
                    if (arrayFilter.isNullOrEmpty() || arrayFilter.contains(evChatMessageEntity.messageType)) {
                        mUiHandler.post {
                            it.method?.invoke(it.any, evChatMessageEntity)
                        }
                    }
                }
            }
        }
    }

    fun postUnknownChatMessageType(data: String?) {
        mEVIMChatMessageMonitorMethodMap.forEach { entry ->
            entry.value.forEach {
                if (it.clazz == EVIMUnknownMessageType::class) {
                    mUiHandler.post {
                        // data may be null and is passed through unchanged.
                        it.method?.invoke(it.any, data)
                    }
                }
            }
        }
    }

    fun postUnreadMessageCount(unreadMessageCount: Int) {
        mEVIMChatMessageMonitorMethodMap.forEach { entry ->
            entry.value.forEach {
                if (it.clazz == EVIMUnreadMessageCountChanged::class) {
                    mUiHandler.post {
                        it.method?.invoke(it.any, unreadMessageCount)
                    }
                }
            }
        }
    }

    fun postSendMessageStatus(
        evChatMessageEntity: EVIMMessageEntity,
        sendMessageStatus: SendMessageStatus,
        evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
    ) {
        mEVIMChatMessageMonitorMethodMap.forEach { entry ->
            entry.value.forEach {
                if (it.clazz == EVIMMessageSendStatus::class) {
                    mUiHandler.post {
                        it.method?.invoke(
                            it.any,
                            evChatMessageEntity,
                            sendMessageStatus,
                            evIMSendMessageExtraInfo
                        )
                    }
                }
            }
        }
    }

    fun postSocketStatus(imSocketStatus: IMSocketStatus) {
        mEVIMChatMessageMonitorMethodMap.forEach { entry ->
            entry.value.forEach {
                if (it.clazz == EVIMSocketStatus::class) {
                    // A missing or empty filter accepts every status
                    val statusFilter = it.socketStatus
                    // Example: with socketStatus = [CONNECTED, ERROR], those two statuses are
                    // delivered and CONNECTING is skipped.
                    if (statusFilter.isNullOrEmpty() || statusFilter.contains(imSocketStatus)) {
                        mUiHandler.post {
                            it.method?.invoke(it.any, imSocketStatus)
                        }
                    }
                }
            }
        }
    }

}
