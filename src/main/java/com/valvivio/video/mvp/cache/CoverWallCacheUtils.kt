/*
 * Caches cover wall data in Preferences so it can be read back per signed-in user. The selected
 * cover id and the cover list are each stored as JSON maps keyed by Preferences userNumber.
 * getSelectCover joins the two by matching CoverWall.id against the saved id. The info URL and the
 * default cover wall URL are stored as plain strings under their own keys, and null inputs leave
 * them unchanged.
 */
package com.valvivio.video.mvp.cache

import com.google.gson.reflect.TypeToken
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.db.Preferences
import com.valvivio.video.utils.GsonUtil
import com.valvivio.video.utils.Logger
import kotlin.jvm.JvmStatic

object CoverWallCacheUtils {

    @JvmStatic
    fun isSelectCover():Boolean{
        // True only when a cover in the current user's cached list has the saved id; when no id is
        // saved, the -1 fallback is compared instead.
        return getSelectCover() != null
    }

    @JvmStatic
    fun getSelectCover():CoverWall?{
        // Any exception while reading or parsing the stored JSON is logged and turned into a null
        // result.
        try {
            val coverWallList = getCoverWallList()
            val coverId = getSelectCoverId()

            // Takes the first cover whose id equals coverId; for example, ids [3, 7] with coverId
            // 7 give the second entry, and a null list, an empty list or no match gives null.
            val data = coverWallList?.firstOrNull { return@firstOrNull it.id == coverId }

            Logger.e("CoverWallCacheUtils","getSelectCover-data="+data)
            return data
        } catch (e: Exception) {
            Logger.e("CoverWallCacheUtils","getSelectCover-e="+e.message)
            return null
        }
    }

    /**
     * 获取 当前用户选择的封面 对应的 id
     */
    @JvmStatic
    fun getSelectCoverId():Int{
        val json = Preferences.getInstance(YZBApplication.getApp()).getString("KEY_COVER_WALL_SELECT_ID")
        Logger.e("CoverWallCacheUtils","getSelectCoverId-json="+json)
        // A null string skips parsing and the lookup falls back to -1; for example, a stored map
        // of u1 to 5 gives 5 for user u1 but -1 for user u2.
        val coverMap: HashMap<String, Int>? = if (json == null) null else
            GsonUtil.fromJson(json, object : TypeToken<HashMap<String?, Int?>?>() {}.type) as HashMap<String, Int>?

        return coverMap?.get(Preferences.getInstance(YZBApplication.getApp()).userNumber) ?: -1
    }

    /**
     * 选择 封面后记录 当前用户选择的 封面id
     * 
     * 使用 HashMap<UserId,CoverId> 来记录，key 为当前用户编号 ,避免切换用户时 封面图和封面包id 对应不上
     */
    @JvmStatic
    fun selectCoverId(id: Int){
        // Builds a new single-entry map, so after this write the stored JSON holds only the
        // current user's id and any other user's entry is replaced.
        HashMap<String,Int>().also {
            it[Preferences.getInstance(YZBApplication.getApp()).userNumber] = id
            Preferences.getInstance(YZBApplication.getApp()).putString("KEY_COVER_WALL_SELECT_ID",GsonUtil.toJson(it))
        }
    }

    /**
     * 存储 封面包图标数据
     */
    @JvmStatic
    fun saveCoverWallList(list: List<CoverWall>?){

        // Lists saved for other users are kept. A null list is stored as an empty list, so later
        // reads return empty rather than null.
        val json = (GsonUtil.fromJson<HashMap<String, List<CoverWall>>>(
                Preferences.getInstance(YZBApplication.getApp()).getString("KEY_PARAM_COVERWALL_LIST_JSON"),
                object : TypeToken<HashMap<String, List<CoverWall>>>() {}.type
        ) ?: HashMap()).also {
            it[Preferences.getInstance(YZBApplication.getApp()).userNumber] = list ?: ArrayList()
        }.run {
            GsonUtil.toJson(this)
        }
        Logger.e("CoverWallCacheUtils","saveCoverWallList-json="+json)
        Preferences.getInstance(YZBApplication.getApp()).putString("KEY_PARAM_COVERWALL_LIST_JSON",json)
    }

    /**
     * 获取 封面包图标数据
     */
    private fun getCoverWallList():List<CoverWall>?{
        val json = Preferences.getInstance(YZBApplication.getApp()).getString("KEY_PARAM_COVERWALL_LIST_JSON")

            Logger.e("CoverWallCacheUtils","getCoverWallList-json="+json)

        val coverWallListMap: HashMap<String, List<CoverWall>>? =
                if (json == null) null
                else GsonUtil.fromJson<HashMap<String, List<CoverWall>>>(
                        json,
                        object : TypeToken<HashMap<String?, List<CoverWall?>?>?>() {}.type
                )

        // Returns null when nothing is stored or the user has no entry, and an empty list when
        // saveCoverWallList was given null.
        return coverWallListMap?.get(Preferences.getInstance(YZBApplication.getApp()).userNumber)
    }


    @JvmStatic
    fun saveCoverWallInfo(url: String?) {
        // A null url is ignored, so the previously stored value remains.
        if (url != null) {
            Preferences.getInstance(YZBApplication.getApp()).putString("key_param_overwall_info_url", url)

        }
    }

    @JvmStatic
    fun getCoverWallInfo(): String {
        return Preferences.getInstance(YZBApplication.getApp()).getString("key_param_overwall_info_url")
    }

    @JvmStatic
    fun getDefaultCoverWall(): String {
        Logger.e("CoverWallCacheUtils","getDefaultCoverWall="+Preferences.getInstance(YZBApplication.getApp()).getString("KEY_PARAM_COVERWALL_DefaultCoverWall_URL"))
        return Preferences.getInstance(YZBApplication.getApp()).getString("KEY_PARAM_COVERWALL_DefaultCoverWall_URL")

    }

    @JvmStatic
    fun saveDefaultCoverWall(defaultCoverWall: String?) {
        Logger.e("CoverWallCacheUtils","defaultCoverWall="+defaultCoverWall)
        // Null input returns early and keeps any earlier default; it is still logged on the line
        // above.
        if(defaultCoverWall == null)return
        Preferences.getInstance(YZBApplication.getApp()).putString("KEY_PARAM_COVERWALL_DefaultCoverWall_URL", defaultCoverWall)
    }



}
