/*
 * Wraps one private SharedPreferences file, named after the class, in a lazily created singleton
 * that stores a session string and a name string. Callers get it through getInstance, setters
 * write in the background with apply, and clear removes both values.
 */
package com.talteren.network.util

import android.content.Context
import android.content.SharedPreferences

class CacheUtils private constructor(context: Context) {
    private val mSP: SharedPreferences

    fun clear() {
        mSP.edit().clear().apply()
    }

    /**
     * Returns null until a value has been stored, and again after clear.
     */
    var session: String?
        get() = mSP.getString(SESSION, null)
        set(sessionId) {
            mSP.edit().putString(SESSION, sessionId).apply()
        }

    var name: String?
        get() = mSP.getString(NAME, null)
        set(name) {
            mSP.edit().putString(NAME, name).apply()
        }

    companion object {
        private var mCacheUtils: CacheUtils? = null
        private const val SESSION = "SESSION"
        private const val NAME = "NAME"

        fun getInstance(context: Context): CacheUtils {
            if (mCacheUtils == null) {
                synchronized(CacheUtils::class.java) {
                    if (mCacheUtils == null) {
                        mCacheUtils = CacheUtils(context)
                    }
                }
            }
            return mCacheUtils!!
        }
    }

    init {
        // Taking the application context keeps the singleton from holding on to the caller's
        // Activity.
        mSP = context.applicationContext.getSharedPreferences(CacheUtils::class.java.simpleName,
                Context.MODE_PRIVATE)
    }
}
