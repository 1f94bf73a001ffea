/*
 * Wraps one shared Gson instance so JSON conversion never throws to callers. Parsing returns null
 * for null, empty or failing input, and serializing falls back to "{}".
 */
package com.brivatix.commen.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val mGson = Gson()

    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        if (null == json || json.isEmpty()) {
            return null
        }
        try {
            return mGson.fromJson(json, classOfT)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Takes a Type for generic targets such as lists, which a Class cannot describe.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        if (null == json || json.isEmpty()) {
            return null
        }
        try {
            return mGson.fromJson<T>(json, type)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    fun toJson(any: Any?): String {
        try {
            return mGson.toJson(any)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return "{}"
    }
}
