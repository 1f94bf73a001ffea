/*
 * Turns a JSON array string into ChatMessageEntity objects with Gson and hands each one to the
 * subclass's onParse. Messages are posted to the main looper one by one.
 */
package com.renrovia.window.parser

import android.os.Handler
import android.os.Looper
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.Logger
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class BaseMessageParser {

    private val mUIHandler = Handler(Looper.getMainLooper())
    /**
     * The TypeToken keeps the generic list element type that erasure would drop, and it is built
     * once on first use.
     */
    private val type: Type by lazy {
        object : TypeToken<java.util.ArrayList<com.renrovia.window.parser.ChatMessageEntity>>() {}.type
    }

    abstract fun onParse(chatMessageEntity: ChatMessageEntity)

    // Each parsed message is dispatched on the main thread.
    fun parse(jsonMessage: String?) {
        val fromJson = GsonUtils.fromJson<java.util.ArrayList<ChatMessageEntity>>(jsonMessage, type)
        // Logs the list re-serialized after parsing.
        Logger.i(TAG, "fromJson =" + GsonUtils.toJson(fromJson))
        // When fromJson yields null, nothing is posted.
        fromJson?.forEach {
            // Each message is a separate posted task, so they run in array order and only after
            // parse returns, even when parse is called on the main thread.
            mUIHandler.post {
                onParse(it)
            }
        }
    }

}

private val TAG = BaseMessageParser::class.java.simpleName
