/*
 * Keeps one Boolean "should show" flag per guide in a private SharedPreferences file, and each
 * flag reads as true until its setter stores false. A single shared instance is created lazily
 * with double-checked locking. Setters write in the background through apply(), and getters read
 * the stored value directly. The getters and setters are @Synchronized on that one instance.
 */
package com.brivatix.guide

import android.content.Context
import android.content.SharedPreferences

class GuideCache private constructor(context: Context) {

    companion object {
        private val IS_SHOW_SCREEN_CAPTURE_GUIDE = "IS_SHOW_SCREEN_CAPTURE_GUIDE"
        private val IS_SHOW_HOME_HOT_GUIDE = "IS_SHOW_HOME_HOT_GUIDE"
        private val IS_SHOW_LIVE_ROOM_PK_SEND_GIFT_GUIDE = "IS_SHOW_LIVE_ROOM_PK_SEND_GIFT_GUIDE"
        private val IS_SHOW_LIVE_ROOM_ASSIGNMENT_GUIDE = "IS_SHOW_LIVE_ROOM_ASSIGNMENT_GUIDE"
        private val CACHE_NAME = "GUIDE_CACHE"
        /**
         * Volatile lets a thread that skips the lock still see an instance that another thread has
         * fully published.
         */
        @Volatile
        private var instance: GuideCache? = null

        @JvmStatic
        fun getInstance(context: Context): GuideCache =
                instance ?: synchronized(this) {
                    // Checking again inside the lock stops two threads that both saw null from
                    // each building an instance.
                    instance ?: GuideCache(context).also { instance = it }
                }
    }

    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE)

    /**
     * Removing every key makes every getter fall back to true, so every guide counts as unshown
     * again.
     */
    fun clear() {
        mSharedPreferences.edit().clear().apply()
    }

    @Synchronized
    fun setShowScreenCaptureGuide(status: Boolean) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_SCREEN_CAPTURE_GUIDE, status).apply()
    }

    @Synchronized
    fun isShowScreenCaptureGuide(): Boolean {
        // The default true means a guide whose key was never written is treated as not yet shown.
        return mSharedPreferences.getBoolean(IS_SHOW_SCREEN_CAPTURE_GUIDE, true)
    }

    @Synchronized
    fun setShowHomeHotGuide(status: Boolean) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_HOME_HOT_GUIDE, status).apply()
    }

    @Synchronized
    fun isShowHomeHotGuide(): Boolean {
        return mSharedPreferences.getBoolean(IS_SHOW_HOME_HOT_GUIDE, true)
    }

    @Synchronized
    fun setShowLiveRoomPkSendGiftGuide(status: Boolean) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_LIVE_ROOM_PK_SEND_GIFT_GUIDE, status).apply()
    }

    @Synchronized
    fun isShowLiveRoomPkSendGiftGuide(): Boolean {
        return mSharedPreferences.getBoolean(IS_SHOW_LIVE_ROOM_PK_SEND_GIFT_GUIDE, true)
    }

    @Synchronized
    fun setShowLiveRoomSendAssignmentGuide(status: Boolean) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_LIVE_ROOM_ASSIGNMENT_GUIDE, status).apply()
    }

    @Synchronized
    fun isShowLiveRoomSendAssignmentGuide(): Boolean {
        return mSharedPreferences.getBoolean(IS_SHOW_LIVE_ROOM_ASSIGNMENT_GUIDE, true)
    }
}
