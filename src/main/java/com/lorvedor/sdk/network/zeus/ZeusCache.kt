/*
 * Stores the base host last chosen for each virtual host name in a private SharedPreferences file,
 * reached through one lazily created shared instance.
 */
package com.lorvedor.sdk.network.zeus

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class ZeusCache private constructor(mContext: Context) {


    companion object {
        private const val ZEUS_CACHE = "ZEUS_CACHE"
        private const val TAG = "ZeusCache"

        @Volatile
        private var instance: ZeusCache? = null

        @JvmStatic
        fun getInstance(context: Context): ZeusCache {
            // Double-checked locking on the volatile field builds at most one instance, and the
            // context passed on later calls is ignored.
            return instance ?: synchronized(this) {
                instance ?: ZeusCache(context).also {
                    instance = it
                }
            }
        }


    }

    private val mSharedPreferences: SharedPreferences =
        mContext.getSharedPreferences(ZEUS_CACHE, Context.MODE_PRIVATE)


    fun clear() {
        mSharedPreferences.edit().clear().apply()
    }

    /**
     * Writes only when baseHost differs from the stored value; for example, with nothing stored,
     * "b" is written and the callback gets true. The callback runs before the method returns.
     */
    fun updateDynamicHost(virtualHost: String, baseHost: String, isUpdated: (Boolean) -> Unit) {
        Log.i(TAG, "updateDynamicHost : $virtualHost >>>> $baseHost")
        if (baseHost != getDynamicHost(virtualHost)) {
            mSharedPreferences.edit().putString(virtualHost, baseHost).apply()
            isUpdated(true)
        } else {
            isUpdated(false)
        }

    }

    fun getDynamicHost(virtualHost: String): String? {
        return mSharedPreferences.getString(virtualHost, null)
    }
}
