package com.brivatix.live.beauty.effect.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * 特效资源的准备状态：是否已拷贝，以及拷贝时的应用版本号
 */
class UserData private constructor(context: Context) {

    companion object {
        private const val NAME = "beauty_effect_user_data"
        private const val KEY_RESOURCE_READY = "resource_ready"
        private const val KEY_VERSION = "version"

        @Volatile
        private var instance: UserData? = null

        @JvmStatic
        fun getInstance(context: Context): UserData {
            return instance ?: synchronized(this) {
                instance ?: UserData(context.applicationContext ?: context).also { instance = it }
            }
        }
    }

    private val mSP: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    var isResourceReady: Boolean
        get() = mSP.getBoolean(KEY_RESOURCE_READY, false)
        set(value) = mSP.edit().putBoolean(KEY_RESOURCE_READY, value).apply()

    var version: Int
        get() = mSP.getInt(KEY_VERSION, 0)
        set(value) = mSP.edit().putInt(KEY_VERSION, value).apply()
}
