/*
 * Keeps one StreamerParams object as a JSON string in a private SharedPreferences file, which is
 * opened from the network client's application context when this object is first used. Writes
 * serialize with GsonUtils and save asynchronously through apply. Reads parse the stored string
 * back and return null when parsing throws. clear wipes every key in that file, not just the
 * params entry.
 */
package com.lorvedor.evlivemodule.util

import android.content.Context
import android.content.SharedPreferences

import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.GsonUtils

object StreamerCache {

    private const val NAME_SP_LIVE_STUDIO_CACHE = "NAME_SP_STREAMER_CACHE"
    private const val KEY_SP_STREAMER_PARAMS = "KEY_SP_STREAMER_PARAMS"

    private val mLiveStudioCacheSp: SharedPreferences =
        EVBaseNetworkClient.getApplicationContext()
            .getSharedPreferences(NAME_SP_LIVE_STUDIO_CACHE, Context.MODE_PRIVATE)

    fun clear() {
        mLiveStudioCacheSp.edit().clear().apply()
    }

    @Synchronized
    fun setStreamerParams(value: StreamerParams?) {
        val s = GsonUtils.toJson(value)
        mLiveStudioCacheSp.edit().putString(KEY_SP_STREAMER_PARAMS, s).apply()
    }

    @Synchronized
    fun getStreamerParams(): StreamerParams? {
        val string = mLiveStudioCacheSp.getString(KEY_SP_STREAMER_PARAMS, null)
        return try {
            GsonUtils.fromJson(string, StreamerParams::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

}
