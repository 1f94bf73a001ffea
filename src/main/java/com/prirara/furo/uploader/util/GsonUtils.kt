/*
 * Wraps one shared Gson instance so parse and serialize failures are printed and returned as null
 * or "{}" instead of being thrown.
 */
package com.prirara.furo.uploader.util

import com.google.gson.Gson

import java.lang.reflect.Type

/**
 * 使用此类来进行json解析操作，能够自动捕获异常，防止异常中断程序
 */
internal object GsonUtils {
    private val mGson = Gson()

    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        // Null or empty input returns null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            return mGson.fromJson(json, classOfT)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

    }

    /**
     * This overload takes a Type for generic targets such as a list of beans, which a Class cannot
     * describe.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            return mGson.fromJson<T>(json, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

    }

    fun toJson(any: Any?): String {
        try {
            return mGson.toJson(any)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return "{}"
        }

    }
}
