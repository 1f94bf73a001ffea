/*
 * Stores cover wall lists in AppLocalConfig as one JSON map keyed by user name, alongside a stored
 * selected cover id. getSelectCover parses that map, takes the current user's list and returns the
 * entry whose id equals the selected id. With no logged-in user, the empty name "" is the key for
 * both reading and saving.
 */
package com.talteren.bridge.utils

import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.google.gson.reflect.TypeToken

import kotlin.jvm.JvmStatic

object CoverWallManager {
    private val TAG = "CoverWallCacheUtils"

    @JvmStatic
    fun getSelectCover(): CoverWall? {
        return try {
            val coverWalls = getCoverWallList()
            val selectCoverId = getSelectCoverId()
            // If several entries share the selected id, the first one in list order is returned.
            val data = coverWalls?.find { it.id == selectCoverId }
            Logger.d(TAG, "getSelectCover-data=$data")
            data
        } catch (e: Exception) {
            Logger.d(TAG, "getSelectCover-e=${e.message}")
            null
        }
    }

    @JvmStatic
    fun isSelectCover(): Boolean {
        return getSelectCover() != null
    }

    @JvmStatic
    fun selectCoverId(id: Int) {
        AppLocalConfig.saveCoverWallSelect(id)
    }


    @JvmStatic
    fun getSelectCoverId(): Int {
        return AppLocalConfig.getCoverWallSelecte()
    }

    private fun getCoverWallList(): List<CoverWall>? {
        val json = AppLocalConfig.getCoverWallList()
        Logger.d(TAG, "getCoverWallList-json=$json")
        val coverWallsByUser: HashMap<String, List<CoverWall>>? =
            if (json == null) null else GsonUtils.fromJson(
                json, object : TypeToken<HashMap<String, List<CoverWall>>>() {}.type
            )
        // A missing stored JSON or an unparsable map both end here with null.
        coverWallsByUser ?: return null
        val name = AppLocalConfig.getUser()?.name ?: ""
        // A user with no saved entry gets null, which isSelectCover reports as false.
        return coverWallsByUser[name]
    }

    @JvmStatic
    fun saveCoverWallList(list: List<CoverWall>?) {
        // This keeps lists saved under other user names and replaces only the current user's; a
        // null list is stored as empty.
        val data = GsonUtils.fromJson<HashMap<String, List<CoverWall>>>(
            AppLocalConfig.getCoverWallList(), object : TypeToken<HashMap<String, List<CoverWall>>>() {}.type
        ) ?: HashMap()
        val name = AppLocalConfig.getUser()?.name ?: ""
        // Example: a stored map {"a":[...]} saved by user "b" becomes {"a":[...],"b":[...]}.
        data[name] = list ?: arrayListOf()
        val json = GsonUtils.toJson(data)
        Logger.d(TAG, "saveCoverWallList-json=$json")
        AppLocalConfig.saveCoverWallList(json)
    }


    @JvmStatic
    fun getCoverWallInfo(): String {
        // An unset description URL is returned as an empty string rather than null.
        return AppConfig.coverWallDescUrl ?: ""
    }

    @JvmStatic
    fun getDefaultCoverWall(): String? {
        return AppConfig.defaultCoverWall
    }
}
