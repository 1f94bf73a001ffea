/*
 * Keeps the session ID, nickname and avatar in one private SharedPreferences file so they survive
 * restarts. Each property reads the stored string on access and writes with apply(), which updates
 * memory at once and saves to disk in the background. The object is created on first use and reads
 * EVBaseNetworkClient.applicationContext then.
 */
package com.lorvedor.sdk.network.util

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Description: 登录信息保存
 */
object LoginCache {
    private const val NAME_SP_NETWORK_CACHE = "NAME_SP_NETWORK_CACHE"

    //会话ID
    private const val KEY_SP_SESSION = "KEY_SP_SESSION"
    //昵称
    private const val KEY_SP_USER_NAME = "KEY_SP_USER_NAME"
    //头像
    private const val KEY_SP_USER_AVATAR = "KEY_SP_USER_AVATAR"

    private val mNetworkCacheSp: SharedPreferences =
        EVBaseNetworkClient.applicationContext.getSharedPreferences(
            NAME_SP_NETWORK_CACHE,
            Context.MODE_PRIVATE
        )

    /**
     * Removes every key in this preferences file, so all three fields read null afterwards.
     */
    fun clear() {
        mNetworkCacheSp.edit().clear().apply()
    }

    /**
     * The property accessors below are renamed to sessionIdValue and nameValue for Java, so they
     * do not clash on the JVM with getSessionId and getName.
     */
    @JvmStatic
    fun getSessionId(): String? = sessionId

    @JvmStatic
    fun getName(): String? = name

    /*
    * 存取会话ID
    */
    @get:JvmName("sessionIdValue")
    @set:JvmName("sessionIdValue")
    var sessionId: String?
        get() {
            return mNetworkCacheSp.getString(KEY_SP_SESSION, null)
        }
        set(value) {
            // Assigning null removes the key, so the getter returns null again.
            mNetworkCacheSp.edit()
                .putString(KEY_SP_SESSION, value)
                .apply()
        }

    /*
    * 存取昵称
    */
    @get:JvmName("nameValue")
    @set:JvmName("nameValue")
    var name: String?
        get() {
            return mNetworkCacheSp.getString(KEY_SP_USER_NAME, null)
        }
        set(value) {
            mNetworkCacheSp.edit()
                .putString(KEY_SP_USER_NAME, value)
                .apply()
        }

    /*
    * 存取头像
    */
    var avatar: String?
        get() {
            return mNetworkCacheSp.getString(KEY_SP_USER_AVATAR, null)
        }
        set(value) {
            mNetworkCacheSp.edit()
                .putString(KEY_SP_USER_AVATAR, value)
                .apply()
        }
}
