/*
 * Base for the message parsers. parse turns a JSON array into ChatMessageEntity objects and posts
 * each one to the main thread, where the subclass's onParse handles it. parse may run on any
 * thread, but onParse always runs on the main looper.
 */
package com.lorvedor.module.livestudio.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.commen.util.Logger
import com.brivatix.common.util.GsonUtils
import com.google.gson.reflect.TypeToken

abstract class BaseMessageParser {

    private val mUIHandler = Handler(Looper.getMainLooper())


    abstract fun onParse(chatMessageEntity: ChatMessageEntity)

    fun parse(jsonMessage: String?) {
        // If the conversion returns null, nothing is posted.
        val chatMessageEntity = GsonUtils.fromJson(jsonMessage, type) as ArrayList<ChatMessageEntity>?
        Logger.i(TAG, "fromJson =${GsonUtils.toJson(chatMessageEntity)}")
        chatMessageEntity?.apply {
            this.forEach {
                // One post per element, so handlers run in array order. An empty array posts
                // nothing.
                mUIHandler.post {
                    onParse(it)
                }
            }
        }
    }

    /**
     * Built once per parser instance, on the first call to parse.
     */
    private val type by lazy {
        object : TypeToken<ArrayList<ChatMessageEntity>>() {}.type
    }

}

/**
 * Equal to "BaseMessageParser". Logs from parse carry this tag,
 * whatever the subclass.
 */
private val TAG = BaseMessageParser::class.java.simpleName
