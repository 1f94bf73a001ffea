/*
 * Keeps the login session id and user name in a private SharedPreferences file, reached through
 * one lazily created instance from getInstance. Setters write with apply, so a get straight after
 * a set sees the new value in memory before the disk write finishes.
 */
package com.brivatix.network.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * 描述：登录缓存
 */
class LoginCache private constructor(context: Context) {

    companion object {

        private const val CACHE_NAME = "LOGIN_CACHE"
        private const val KEY_SESSION_ID = "KEY_SESSION_ID"
        private const val KEY_NAME = "KEY_NAME"

        @Volatile
        private var instance: LoginCache? = null

        @JvmStatic
        fun getInstance(context: Context): LoginCache {
            // The volatile field lets the fast path skip the lock, and the second check inside it
            // stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: LoginCache(context).also { instance = it }
            }
        }
    }

    private val mSharedPreferences: SharedPreferences =
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)

    fun clear() {
        // After clear, both getters return null until set again.
        mSharedPreferences.edit().clear().apply()
    }

    @Synchronized
    fun setSessionId(value: String?) {
        mSharedPreferences.edit().putString(KEY_SESSION_ID, value).apply()
    }

    @Synchronized
    fun getSessionId(): String? {
        return mSharedPreferences.getString(KEY_SESSION_ID, null)
    }


    @Synchronized
    fun setName(value: String?) {
        mSharedPreferences.edit().putString(KEY_NAME, value).apply()
    }

    @Synchronized
    fun getName(): String? {
        return mSharedPreferences.getString(KEY_NAME, null)
    }

}
