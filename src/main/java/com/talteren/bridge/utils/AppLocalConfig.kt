/*
 * Keeps per-device and per-account local state in one private SharedPreferences file, plus an
 * in-memory super-manager list. Login and logout go through NetWorkManager, the IM module service
 * and the stored user JSON, and isLogin needs both a stored user and a session id in LoginCache.
 * Most per-account values use one of two layouts. Some are keyed by appending the user name to a
 * constant. Others sit in a JSON map from account name to value, which each write reads, changes
 * and writes back whole. Writes use apply(), so the in-memory value changes at once while the disk
 * write is queued.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.NetWorkManager
import com.talteren.network.bean.Manager
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.util.AudienceInfoUtils
import com.talteren.network.util.UmengUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

object AppLocalConfig {
    /**
     * Opened on first use, so the application context from EVBaseNetworkClient must already exist
     * before any member here reads or writes.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        EVBaseNetworkClient.getApplicationContext()
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }
    private const val SP_NAME = "SP_NAME_APP_LOCAL_CONFIG"
    private const val SP_KEY_USER_JSON = "SP_KEY_USER_JSON"
    private const val TASK_BOX_DAY = "TASK_BOX_DAY"
    private const val TASK_BOX_TIME = "TASK_BOX_TIME"
    /**
     * Not suffixed with a user name, so every account on the device shares one stored device id.
     */
    private const val DEVICE_KEY_ID = "dvs_id"
    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"
    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"
    private const val PRAISE_MMD_NUM = "PRAISE_MMD_NUM"
    private const val USER_IS_FIRST_SCREEN_RECORD = "USER_IS_FIRST_SCREEN_RECORD"
    private const val KEY_GIFT_ANIMATION_SWITCH = "KEY_GIFT_ANIMATION_SWITCH"

    private const val KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON = "KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON"
    private const val KEY_PARAM_PRIVATE_MANAGER_LIST_JSON = "KEY_PARAM_PRIVATE_MANAGER_LIST_JSON"
    private val SP_KEY_ASSET_JSON = "SP_KEY_ASSET_JSON"
    /**
     * Suffixed with LoginCache.name at each use, so each account keeps its own phone-bind flag.
     */
    private val KEY_PARAM_PHONE_BIND = "KEY_PARAM_PHONE_BIND"

    //超级管理员
    var superManagerList: ArrayList<Manager>? = null

    /**
     * A stored user alone is not enough; the session id in LoginCache must also be non-empty.
     */
    fun isLogin(): Boolean {
        return getUser() != null && !LoginCache.sessionId.isNullOrEmpty()
    }

    /**
     * saveUser(null) writes an empty string, which getUser reads back as null, so isLogin returns
     * false afterwards; the IM logout is skipped when no IM module service is returned.
     */
    fun logOut() {
        NetWorkManager.logout()
        saveUser(null)
        AutoService.loadImModuleService()?.logOut()
        UmengUtils.onProfileSignOff()
    }

    /**
     * saveUser runs last and keeps the user only if user.name equals LoginCache.name, so that name
     * must already be in LoginCache when it runs.
     */
    fun login(
        sessionId: String,
        name: String,
        ownerImId: String,
        user: UserInfoEntity
    ) {
        NetWorkManager.login(sessionId, name)
        AutoService.loadImModuleService()?.login(sessionId, ownerImId)
        saveUser(user)
    }

    /**
     * Only updates the network session; unlike login it stores no user and leaves the IM module
     * untouched.
     */
    fun loginSet(sessionId: String, name: String) {
        NetWorkManager.login(sessionId, name)
    }

    /**
     * Null clears the stored user; a non-null user is written only if it has a name that equals
     * LoginCache.name, otherwise the call does nothing at all, not even the phone-bind or
     * noble-level updates.
     */
    @JvmStatic
    fun saveUser(user: UserInfoEntity?) {
        if (user != null && user.name == null) {
            return
        }
        if (user != null && user.name != LoginCache.name) return
        Logger.d("AppLocalConfig", GsonUtils.toJson(user))
        if (user == null) {
            // An empty string, not a removed key, marks "no user"; getUser treats both the same.
            mSharedPreferences.edit().putString(SP_KEY_USER_JSON, "").apply()
            return
        }
        // The avatar is pushed into LoginCache before the JSON is written, so both reflect the
        // same user.
        LoginCache.avatar = user.avatar
        mSharedPreferences.edit().putString(SP_KEY_USER_JSON, Gson().toJson(user))
            .apply()
        val auths = user.getAuth()
        if (!auths.isNullOrEmpty()) {
            // The flag ends true if any auth has type "phone", because that write is last before
            // break; e.g. auths [wechat, phone] write false, then true, giving true.
            for (userAuthEntity in auths) {
                if (TextUtils.equals(userAuthEntity.authType, "phone")) {
                    mSharedPreferences.edit().putBoolean(KEY_PARAM_PHONE_BIND + LoginCache.name, true).apply()
                    break
                } else {
                    mSharedPreferences.edit().putBoolean(KEY_PARAM_PHONE_BIND + LoginCache.name, false).apply()
                }
            }
        } else {
            // A null or empty auth list always leaves the account marked as not phone-bound.
            mSharedPreferences.edit().putBoolean(KEY_PARAM_PHONE_BIND + LoginCache.name, false).apply()
        }
        // Copies the user's noble level into AudienceInfoUtils each time a user is saved.
        AudienceInfoUtils.nobleLevel = user.nobleLevel
    }

    /**
     * Defaults to false for an account that has never been saved or set.
     */
    fun isPhoneBind(): Boolean {
      return  mSharedPreferences.getBoolean(KEY_PARAM_PHONE_BIND + LoginCache.name, false)
    }
    fun setIsPhoneBind(isPhoneBind: Boolean) {
        mSharedPreferences.edit()
            .putBoolean(KEY_PARAM_PHONE_BIND + LoginCache.name, isPhoneBind).apply()
    }

    /**
     * Parses the stored JSON on every call with no caching, and many per-account keys below call
     * this to get the name.
     */
    @JvmStatic
    fun getUser(): UserInfoEntity? {
        val userinfo = mSharedPreferences.getString(SP_KEY_USER_JSON, "")
        Logger.d("AppLocalConfig", userinfo.toString())
        return if (userinfo.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.fromJson(userinfo, UserInfoEntity::class.java)
        }
    }

    fun getTaskBoxDay(): String {
        // The key is the constant plus the user name; with no stored user the name concatenates as
        // "null", giving "TASK_BOX_DAYnull".
        return mSharedPreferences.getString(TASK_BOX_DAY + getUser()?.name + "", "") ?: ""
    }

    fun setTaskBoxDay(date: String) {
        mSharedPreferences.edit().putString(TASK_BOX_DAY + getUser()?.name + "", date).apply()
    }

    /**
     * Returns normal when this account has no stored value yet.
     */
    fun getTaskBoxTime(normal: Int): Int {
        return mSharedPreferences.getInt(TASK_BOX_TIME + getUser()?.name + "", normal)
    }

    fun setTaskBoxTime(time: Int) {
        mSharedPreferences.edit().putInt(TASK_BOX_TIME + getUser()?.name + "", time).apply()
    }

    /**
     * Generated once and then reused from the prefs, so later calls return the stored value even
     * if the device details change.
     */
    fun getDeviceId(): String {
        val dvsId = mSharedPreferences.getString(DEVICE_KEY_ID, "")
        if (!dvsId.isNullOrEmpty()) {
            return dvsId
        }

        // Joins build fields with "/", e.g. "Maker/Model/prod/dev/33/5.10"; the separators keep
        // this string from ever being empty.
        val rootInfo =
            Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT + "/" + Build.DEVICE + "/" + Build.VERSION.SDK_INT + "/" + System.getProperty(
                "os.version"
            )
        val androidId =
            PhoneUtils.getAndroidId(EVBaseNetworkClient.getApplicationContext())
        // A fresh random UUID makes each generated id differ, so clearing the prefs produces a new
        // device id.
        val uuid = UUID.randomUUID().toString()
        // Order is androidId, then rootInfo, then uuid, joined by "-"; an empty android id is left
        // out along with its dash.
        val stringBuilder = StringBuilder().apply {
            if (!TextUtils.isEmpty(androidId)) {
                append(androidId).append("-")
            }
            if (!TextUtils.isEmpty(rootInfo)) {
                append(rootInfo).append("-")
            }
            if (!TextUtils.isEmpty(uuid)) {
                append(uuid)
            }
        }
        val deviceId = stringBuilder.toString()
        if (!TextUtils.isEmpty(deviceId)) {
            mSharedPreferences.edit().putString(DEVICE_KEY_ID, deviceId).apply()
        }
        return deviceId
    }

    @JvmStatic
    fun saveCoverWallSelect(id: Int) {
        val selectJson = mSharedPreferences.getString(KEY_COVER_WALL_SELECT_ID, "")
        var hashMap: HashMap<String, Int>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, Int?>?>() {}.getType()
                .let {
                    GsonUtils.fromJson(
                        selectJson,
                        it
                    )
                } else null
        if (hashMap == null) hashMap = HashMap()
        // With no stored user the entry is written under the empty-string key.
        hashMap[getUser()?.name ?: ""] = id
        mSharedPreferences.edit().putString(KEY_COVER_WALL_SELECT_ID, GsonUtils.toJson(hashMap))
            .apply()
        Log.i("Chosen", "存储的id：" + id)
    }

    @JvmStatic
    fun getCoverWallSelecte(): Int {
        val select_json = mSharedPreferences.getString(KEY_COVER_WALL_SELECT_ID, "")
        val map: HashMap<String, Int>? =
            if (!select_json.isNullOrEmpty()) object : TypeToken<HashMap<String, Int>>() {}.getType()
                .let {
                    GsonUtils.fromJson(
                        select_json,
                        it
                    )
                } else null
        // Returns -1 when nothing is stored or this account has no entry.
        return map?.get(getUser()?.name ?: "") ?: return -1
    }

    fun saveCoverWallList(json: String) {
        // Stored as given under one key for all accounts; the getter returns "" when nothing was
        // saved.
        mSharedPreferences.edit().putString(KEY_PARAM_COVERWALL_LIST_JSON, json).apply()
    }

    fun getCoverWallList(): String? {
        return mSharedPreferences.getString(KEY_PARAM_COVERWALL_LIST_JSON, "")
    }

    /**
     * Double-encoded: the entity becomes a JSON string that is stored as a value in a JSON map
     * keyed by account name.
     */
    @JvmStatic
    fun <T> saveAsset(mMyAssetEntity: T) {
        val asset = mSharedPreferences.getString(SP_KEY_ASSET_JSON, "")
        var hashMap: HashMap<String?, String?>? = if (!asset.isNullOrEmpty()) {
            object : TypeToken<HashMap<String?, String?>?>() {}.getType()
                .let { GsonUtils.fromJson(asset, it) }
        } else {
            null
        }
        if (hashMap == null) {
            hashMap = HashMap()
        }
        hashMap.set(
            getUser()?.name ?: "",
            Gson().toJson(mMyAssetEntity)
        )
        // The whole map is rewritten, so entries for other accounts are kept.
        mSharedPreferences.edit().putString(SP_KEY_ASSET_JSON, Gson().toJson(hashMap))
            .apply()
    }

    /**
     * Reverses saveAsset by parsing the map, then parsing the current account's string into
     * MyAssetEntity.
     */
    @JvmStatic
    fun getAsset(): MyAssetEntity {
        val json = mSharedPreferences.getString(SP_KEY_ASSET_JSON, "")
        var hashMap: HashMap<String?, String?>? = if (!json.isNullOrEmpty()) {
            object : TypeToken<HashMap<String?, String?>?>() {}.getType()
                .let { GsonUtils.fromJson(json, it) }
        } else {
            null
        }
        com.brivatix.common.util.Logger.d(
            "AppLocalConfig",
            (getUser()?.name).toString() + "==" + json
        )
        var maEntity: MyAssetEntity?
        if (hashMap != null) {
            maEntity = GsonUtils.fromJson(
                hashMap.get(getUser()?.name ?: ""),
                MyAssetEntity::class.java
            )
        } else {
            maEntity = GsonUtils.fromJson(null, MyAssetEntity::class.java)
        }
        // Never returns null; a missing or unparsable entry yields a default MyAssetEntity.
        return if (maEntity == null) MyAssetEntity() else maEntity
    }

    /**
     * Keyed by the name passed in, not the current user, so callers choose whose count it is;
     * getPraiseMmdNum reads 0 when unset.
     */
    fun putPraiseMmdNum(name: String, num: Int) {
        mSharedPreferences.edit().putInt(PRAISE_MMD_NUM + name, num).apply()
    }

    /**
     * Keyed by the current user name, so each account has its own first-record flag.
     */
    fun putIsFirstScreenRecord(isFirst: Boolean) {
        mSharedPreferences.edit()
            .putBoolean(USER_IS_FIRST_SCREEN_RECORD + getUser()?.name, isFirst).apply()
    }

    /**
     * Reads true until putIsFirstScreenRecord has stored a value for this account.
     */
    fun isFirstScreenRecord(): Boolean {
        return mSharedPreferences.getBoolean(USER_IS_FIRST_SCREEN_RECORD + getUser()?.name, true)
    }

    fun getPraiseMmdNum(name: String): Int {
        return mSharedPreferences.getInt(PRAISE_MMD_NUM + name, 0)
    }

    /**
     * 初始化超级管理员列表
     */
    fun initSuperManagerList(managers: ArrayList<Manager>?) {
        // Held only in memory and not written to the prefs, so it is empty again after the process
        // restarts until set again.
        superManagerList = managers
    }

    /**
     * Null or empty list gives false; otherwise membership uses Manager's equals against a probe
     * carrying only LoginCache.name.
     */
    fun checkIsSuperManager(): Boolean? {
        return if (superManagerList.isNullOrEmpty()) false else superManagerList?.contains(Manager().apply {
            name = LoginCache.name
        })
    }

    fun initLiveManagerCache(managers: ArrayList<Manager>?) {
        // Writes to the same private-manager cache as initMyManagerCache.
        initMyManagerCache(managers)
    }

    /**
     * 初始化我的管理员缓存
     */
    fun initMyManagerCache(userList: ArrayList<Manager>?) {
        // A null list leaves the stored cache untouched instead of clearing it.
        if (userList == null) {
            return
        }
        val selectJson = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        // Replaces, not merges, the current account's list; other accounts' lists are kept.
        cacheMap[LoginCache.name ?: ""] = userList
        mSharedPreferences.edit()
            .putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, GsonUtils.toJson(cacheMap)).apply()
    }

    /**
     * 获取我的管理员缓存
     */
    fun getMyManagerCache(name: String): Manager? {
        // Finds the first manager with the given name in the current account's list; returns null
        // when there is no cache, no list or no match.
        val selectJson = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        return cacheMap[LoginCache.name]?.find {
            it.name == name
        }
    }

    /**
     * 增加我的管理员缓存
     */
    fun addMyManagerCache(manager: Manager?) {
        // Null is ignored; otherwise the manager is merged into the current account's list and the
        // whole map is saved.
        if (manager == null) return
        val selectJson = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        // Every entry with the same name takes the new isSuperManager flag before the contains
        // check.
        accountList.forEach {
            if (it.name == manager.name) {
                it.isSuperManager = manager.isSuperManager
            }
        }
        // Adds only when Manager's equals finds no match, so re-adding an equal manager does not
        // duplicate it.
        if (!accountList.contains(manager)) {
            accountList.add(manager)
        }
        cacheMap[LoginCache.name ?: ""] = accountList
        mSharedPreferences.edit()
            .putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, GsonUtils.toJson(cacheMap)).apply()
    }

    /**
     * 删除我的管理员缓存
     */
    fun deleteMyManagerCache(manager: String?) {
        // Removes every entry with this name from the current account's list.
        if (manager == null) return
        val selectJson = mSharedPreferences.getString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        val needDeleteList = ArrayList<Manager>()
        // Matches are collected first and removed afterwards, because removing from the list
        // inside forEach would throw ConcurrentModificationException.
        accountList.forEach {
            if (it.name == manager) {
                needDeleteList.add(it)
            }
        }
        accountList.removeAll(needDeleteList)
        cacheMap[LoginCache.name ?: ""] = accountList
        mSharedPreferences.edit()
            .putString(KEY_PARAM_PRIVATE_MANAGER_LIST_JSON, GsonUtils.toJson(cacheMap)).apply()
    }

    /**
     * 增加我的主播关联管理缓存
     */
    fun addMyManagerAnchorCache(anchorName: String?, isSuperManager: Boolean) {
        // Uses a separate key from the private-manager cache; each account maps to the anchors it
        // manages, with a super-manager flag per anchor.
        if (anchorName.isNullOrEmpty()) return
        val selectJson = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        // Builds the probe entry; an existing entry with this name gets the new flag, and the
        // probe is added only if equals finds no match.
        val manager = Manager()
        manager.name = anchorName
        manager.isSuperManager = isSuperManager
        accountList.forEach {
            if (it.name == manager.name) {
                it.isSuperManager = manager.isSuperManager
            }
        }
        if (!accountList.contains(manager)) {
            accountList.add(manager)
        }
        cacheMap[LoginCache.name ?: ""] = accountList
        mSharedPreferences.edit()
            .putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, GsonUtils.toJson(cacheMap)).apply()
    }

    /**
     * 删除我的主播关联管理缓存
     */
    fun deleteMyManagerAnchorCache(anchorName: String?) {
        // Null or empty names are ignored; all entries with this anchor name are removed in two
        // steps for the same reason as deleteMyManagerCache.
        if (anchorName.isNullOrEmpty()) return
        val selectJson = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        val needDeleteList = ArrayList<Manager>()
        accountList.forEach {
            if (it.name == anchorName) {
                needDeleteList.add(it)
            }
        }
        accountList.removeAll(needDeleteList)
        cacheMap[LoginCache.name ?: ""] = accountList
        mSharedPreferences.edit()
            .putString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, GsonUtils.toJson(cacheMap)).apply()
    }

    /**
     * 校验当前用户是否是该主播的管理
     */
    fun checkIsLiveManager(anchorName: String?): Boolean {
        // Null or empty anchor names return false without reading the prefs.
        if (anchorName.isNullOrEmpty()) return false
        val selectJson = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        val manager = Manager()
        manager.name = anchorName
        // Membership uses Manager's equals with a probe carrying only the name and a default
        // isSuperManager.
        return accountList.contains(manager)
    }

    /**
     * 校验当前用户是否是该主播的超管
     */
    fun checkIsLiveSuperManager(anchorName: String?): Boolean {
        if (anchorName.isNullOrEmpty()) return false
        val selectJson = mSharedPreferences.getString(KEY_PARAM_MY_MANAGER_ANCHOR_MAP_JSON, "")
        val hashMap: HashMap<String, ArrayList<Manager>>? =
            if (!selectJson.isNullOrEmpty()) object : TypeToken<HashMap<String, ArrayList<Manager>>>() {}.type.let {
                GsonUtils.fromJson(selectJson, it)
            } else null
        val cacheMap = hashMap ?: HashMap()
        val accountList = cacheMap[LoginCache.name] ?: ArrayList<Manager>()
        // Looks up by name only, so the stored flag of the first match decides; no match gives
        // false.
        val manager = accountList.find { it.name == anchorName }
        return manager?.isSuperManager ?: false
    }

    /**
     * Synchronized on the AppLocalConfig object, as are the other switch accessors below; the
     * gift-animation switch defaults to false.
     */
    @Synchronized
    fun setGiftAnimationSwitch(value: Boolean) {
        mSharedPreferences.edit().putBoolean(KEY_GIFT_ANIMATION_SWITCH, value).apply()
    }

    @Synchronized
    fun getGiftAnimationSwitch() = mSharedPreferences.getBoolean(KEY_GIFT_ANIMATION_SWITCH, false)

    /**
     * 设置悬浮窗开关是否开启
     */
    @Synchronized
    fun setFloatWindowSwitchOpen(value: Boolean) {
        // Device-wide flag, not per account; reads false until set.
        mSharedPreferences.edit().putBoolean(KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, value).apply()
    }

    private const val KEY_IS_FLOAT_WINDOW_SWITCH_OPEN = "KEY_IS_FLOAT_WINDOW_SWITCH_OPEN"

    /**
     * 判断悬浮窗开关是否开启
     */
    @Synchronized
    fun isFloatWindowSwitchOpen(): Boolean {
        return mSharedPreferences.getBoolean(KEY_IS_FLOAT_WINDOW_SWITCH_OPEN, false)
    }
}
