/*
 * Wraps one private SharedPreferences file for the live-studio module, opened lazily from
 * EVBaseNetworkClient.applicationContext on first access. The public KEY_ constants are names that
 * callers pass to the generic getters and setters. Every write uses apply, so it reaches disk
 * asynchronously and reports no result.
 */
package com.lorvedor.sdk.viewlibrary.util

import android.content.Context
import android.content.SharedPreferences

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache

object SPUtils {
    private const val LOCAL_SP_NAME = "live_studio_module_sp_cache"

    const val KEY_HAS_SHOW_GUARD_ANCHOR_TIP_HINT = "key_has_show_guard_anchor_tip_hint"
    const val KEY_HAS_SHOW_FOLLOW_ANCHOR_TIP_HINT = "key_has_show_follow_anchor_tip_hint"
    const val KEY_HAS_CLOSE_GIFT_AWARD_DIALOG = "key_has_close_gift_award_dialog"
    const val KEY_HAS_SHOW_DRAG_ONE_WAY_PK_VIEW_CONTAINER = "key_has_show_drag_one_way_pk_view_container"
    const val KEY_HAS_SHOW_CHANGE_PK_MODE_HINT = "key_has_show_change_pk_mode_hint"
    const val KEY_ANCHOR_LIVE_BROADCAST = "key_anchor_live_broadcast"
    const val KEY_HAS_SHOW_WATCHER_LIVE_SOLO_HINT = "key_has_show_watcher_live_solo_hint"
    const val KEY_AUTO_LIVE_SOLO_PREPARE = "key_auto_live_solo_prepare"
    const val KEY_GUESS_BETS_AMOUNT = "key_guess_bets_amount"

    private const val KEY_REMARK_NICK_NAME_PREFIX = "key_remark_nick_name_prefix_"

    private val spLiveStudioModule: SharedPreferences by lazy {
        EVBaseNetworkClient.applicationContext.getSharedPreferences(LOCAL_SP_NAME, Context.MODE_PRIVATE)
    }

    fun saveWatcherRemarkNickName(key: String, value: String) {
        // The stored key is the prefix + LoginCache.name + "_" + key, so remarks are kept per
        // login name; e.g. name u1 and key 42 give key_remark_nick_name_prefix_u1_42.
        saveString(
            KEY_REMARK_NICK_NAME_PREFIX + LoginCache.name + "_" + key,
            value
        )
    }

    fun getWatcherRemarkNickName(key: String): String? {
        return getString(KEY_REMARK_NICK_NAME_PREFIX + LoginCache.name + "_" + key)
    }

    fun saveString(key: String, value: String) {
        spLiveStudioModule.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        // A missing key yields an empty string, so callers cannot tell an unset value from a
        // stored empty one.
        return spLiveStudioModule.getString(key, "")
    }

    fun saveBoolean(key: String, value: Boolean) {
        spLiveStudioModule.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, default : Boolean = false): Boolean {
        return spLiveStudioModule.getBoolean(key, default)
    }

    // 取值（缺省为 expect），与 update 不同时写入 update，返回原值
    fun compareAndSwapBoolean(key: String, expect: Boolean, update: Boolean) : Boolean {
        // Reading with expect as the default makes an absent key count as expect; e.g. absent key,
        // expect false, update true: true is written and false is returned.
        val origin = SPUtils.getBoolean(key, expect)
        if (origin != update) {
            saveBoolean(key, update)
        }
        return origin
    }
}
