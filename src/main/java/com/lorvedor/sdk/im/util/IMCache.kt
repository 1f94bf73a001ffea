/*
 * Keeps the session id and the owner's IM id in a private SharedPreferences file. Every get reads
 * the preferences afresh, and every set writes with apply.
 */
package com.lorvedor.sdk.im.util

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.im.EVIMClient

object IMCache {

    private const val NAME_SP_IM_CACHE = "NAME_SP_IM_CACHE"
    private const val KEY_SP_SESSION = "KEY_SP_SESSION"
    private const val KEY_SP_OWNER_IM_ID = "KEY_SP_OWNER_IM_ID"

    /**
     * Created when the object is first used, so EVIMClient.applicationContext must already be set
     * by then.
     */
    private val mIMCacheSp: SharedPreferences =
        EVIMClient.applicationContext.getSharedPreferences(NAME_SP_IM_CACHE, Context.MODE_PRIVATE)

    fun clear() {
        // Removes both the session id and the owner id.
        mIMCacheSp.edit().clear().apply()
    }

    var sessionId: String?
        set(value) {
            // apply writes to disk in the background, but an immediate get already sees the new
            // value. Setting null removes the key.
            mIMCacheSp.edit().putString(KEY_SP_SESSION, value).apply()
        }
        get() {
            return mIMCacheSp.getString(KEY_SP_SESSION, null)
        }

    var ownerImId: String?
        set(value) {
            mIMCacheSp.edit().putString(KEY_SP_OWNER_IM_ID, value).apply()
        }
        get() {
            return mIMCacheSp.getString(KEY_SP_OWNER_IM_ID, null)
        }


}
