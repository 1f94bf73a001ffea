/*
 * Wraps one shared Gson instance for JSON conversion and turns parse and serialization failures
 * into a printed stack trace plus a fallback value instead of an exception.
 */
package com.brivatix.common.util

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * json和java bean的解析工具类
 */
object GsonUtils {

    private val mGson: Gson = Gson()

    /**
     * 将json字符串转换成Java对象
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        var obj: T? = null
        // Null or empty input returns null without calling Gson; malformed JSON also ends in null.
        if (json == null || json.isEmpty()) {
            return obj
        }
        try {
            obj = mGson.fromJson(json, classOfT)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return obj
    }

    /**
     * 将json字符串转换成Java对象
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        // The Type overload serves generic targets such as lists, which a Class cannot describe.
        var obj: T? = null
        if (json == null || json.isEmpty()) {
            return obj
        }
        try {
            obj = mGson.fromJson<T>(json, type)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return obj
    }

    /**
     * 将Java对象转换成json字符串
     */
    fun toJson(any: Any?): String {
        // A failure yields "{}", so callers still receive an empty JSON object.
        var json = "{}"
        try {
            json = mGson.toJson(any)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return json
    }


}
