/*
 * Decodes a JSON array of link-mic command entities and hands each populated sub-entity to an
 * abstract callback that a subclass implements. Each callback is posted to the Android main thread
 * rather than called inline, so parse can run on any thread. Callbacks run in array order. Within
 * one entity they run in this fixed order: waiting list, assist confirm, start, channel, stop.
 */
package com.lorvedor.evlivemodule.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.parser.mic.LinkMicCommandEntity
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicChannelEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.brivatix.commen.util.GsonUtils
import com.google.gson.reflect.TypeToken

private val TAG = AbstractLinkMicCommandParser::class.java.simpleName

abstract class AbstractLinkMicCommandParser {
    /**
     * Bound to the main Looper, so every callback runs on the UI thread after parse returns, in
     * the order it was posted.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    fun parse(jsonMessage: String?) {
        // The TypeToken keeps the generic ArrayList element type that a plain class literal would
        // lose, so Gson can build LinkMicCommandEntity items.
        val type = object : TypeToken<ArrayList<LinkMicCommandEntity?>?>() {}.type
        val entities: List<LinkMicCommandEntity>? = GsonUtils.fromJson(jsonMessage, type)
        // A null result from the decoding step queues no callbacks at all.
        entities?.let {
            for (entity in entities) {
                entity.micApplyEntity?.also {
                    // An apply entity whose waitList is null is dropped, so only a non-null list
                    // reaches onWaitLinkMicUserList.
                    it.waitList?.also {
                        mUIHandler.post { onWaitLinkMicUserList(it) }
                    }
                }
                // One entity may carry several sub-entities at once, and each non-null one posts
                // its own callback.
                entity.micAssistConfirmEntity?.also {
                    mUIHandler.post { onLinkMicAssistConfirm(it) }
                }
                entity.micStartEntity?.also {
                    mUIHandler.post { onLinkMicStart(it) }
                }
                entity.micChannelEntity?.also {
                    mUIHandler.post { onLinkMicChannel(it) }
                }
                entity.micStopEntity?.also {
                    mUIHandler.post { onLinkMicStop(it) }
                }
            }
        }
    }

    /**
     * 接收到观众申请连麦
     * @param list ArrayList<MicWaitingUser>
     */
    open abstract fun onWaitLinkMicUserList(list: java.util.ArrayList<MicWaitingUser>?)

    /**
     * 协助审批
     * @param linkMicAssistConfirmEntity MicAssistConfirmEntity
     */
    open abstract fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity)

    /**
     * 开始连麦
     * @param linkMicStartEntity MicStartEntity
     */
    open abstract fun onLinkMicStart(linkMicStartEntity: MicStartEntity)

    /**
     * @param linkMicChannelEntity MicChannelEntity
     */
    open abstract fun onLinkMicChannel(linkMicChannelEntity: MicChannelEntity)

    /**
     * 停止连麦
     * @param linkMicStopEntity MicStopEntity
     */
    open abstract fun onLinkMicStop(linkMicStopEntity: MicStopEntity)
}
