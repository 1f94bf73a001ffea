/*
 * Stores the app's resource configuration as one JSON string in private SharedPreferences and
 * answers lookups against it. update and updateString write that string, and every getter reads it
 * back through mAppResourcesEntity, which parses it again on each access, so a lookup always sees
 * the latest stored value. Gift, theme, user-image and canvas getters return the parsed lists or
 * fall back to empty results. The many frame, label and background getters all go through the
 * private getResourcesEntity overloads, which return the first ui entry matching a position, type
 * or level key. When nothing matches, they return a default DBResourcesUiEntity rather than null.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.Logger
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.StringUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.bean.CanvasBean
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import com.talteren.network.util.FILE_UNZIP_DIR_APP_THEME_PATH
import java.io.File

/**
 * 获取app资源 相关类
 */
object AppResources {

    /**
     * The whole AppResourcesEntity is kept under this single key; there are no per-field entries.
     */
    private const val SP_KEY_RESOURCES_JSON = "SP_KEY_APP_RESOURCES_JSON"

    private const val SP_NAME = "SP_NAME_APP_RESOURCES"

    /**
     * 礼物 Type
     */
    const val TYPE_LUCKY_GIFT = 5

    /**
     * Gifts whose tabId equals this value are the ones getGraffitiDisplayViewDataByTabId returns.
     */
    private const val graffitiId = 8

    /**
     * The preferences file is opened only on first use, through the EV client's application
     * context, and in private mode.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        EVBaseNetworkClient.Companion.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * There is no backing field, so each read calls getAppResources and parses the stored JSON
     * again. A method that reads this property twice may parse twice, and null means either
     * nothing is stored or the JSON failed to parse.
     */
    private val mAppResourcesEntity: AppResourcesEntity?
        get() = getAppResources()


    /**
     * 更新 资源
     */
    fun update(appResourcesEntity: AppResourcesEntity) {
        try {
            // If serialization throws, the exception is only printed and the previously stored
            // JSON stays in place.
            val json = GsonUtils.toJson(appResourcesEntity)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next getter call already sees the new JSON.
            mSharedPreferences.edit().putString(SP_KEY_RESOURCES_JSON, json).apply()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 更新 资源
     */
    fun updateString(appResourcesEntityString: String) {
        try {
            // The string is stored without any check. Malformed JSON surfaces only on read, where
            // getAppResources returns null and every getter falls back to its empty or default
            // result.
            mSharedPreferences.edit().putString(SP_KEY_RESOURCES_JSON, appResourcesEntityString).apply()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun getGiftMenu(): ArrayMap<Int, String> {
        // Falls back to an empty map when nothing is stored, the JSON did not parse, or giftMenu
        // is null.
        return mAppResourcesEntity?.giftMenu ?: ArrayMap()
    }

    fun getGifts(): ArrayList<DBResourcesGiftEntity> {
        return mAppResourcesEntity?.gifts ?: arrayListOf()
    }

    /**
     * Scans linearly and returns the first gift whose id matches, or null if none does.
     */
    fun getGift(gdId: Int): DBResourcesGiftEntity? {
        for (gift in getGifts()) {
            if (gift.id == gdId) {
                return gift
            }
        }
        return null
    }

    fun getAppTheme(): ArrayList<DBResourcesAppThemeEntity> {
        return mAppResourcesEntity?.appTheme ?: arrayListOf()
    }

    /**
     * 获取 position 为 2 的应用主题(启动图标)
     */
    fun getAppThemeLauncherIcons(): ArrayList<DBResourcesAppThemeEntity> {
        val appThemes = getAppTheme()
        val launcheres = ArrayList<DBResourcesAppThemeEntity>()
        for (appTheme in appThemes) {
            // Keeps only themes whose position is exactly 2 and preserves their list order.
            if (appTheme.position == 2) {
                launcheres.add(appTheme)
            }
        }
        return launcheres
    }

    fun getResourcesAppThemeZipFile(id: String): File {
        val externalFilesDir = EVBaseNetworkClient.Companion.getApplicationContext().getExternalFilesDir(null)
        // The path is built as the external files dir, then FILE_UNZIP_DIR_APP_THEME_PATH, then
        // id, joined by the platform separator. For id "42" this gives
        // <externalFilesDir>/<FILE_UNZIP_DIR_APP_THEME_PATH>/42.
        return File(externalFilesDir?.absolutePath + File.separator + FILE_UNZIP_DIR_APP_THEME_PATH + File.separator + id)
    }

    fun getUserImageEntities(): ArrayList<DBResourcesUserImageEntity> {
        return mAppResourcesEntity?.userImages ?: arrayListOf()
    }

    fun getCanvasBean(): CanvasBean? {
        return mAppResourcesEntity?.canvas
    }

    /**
     * Returns null in two cases: when no JSON is stored under SP_KEY_RESOURCES_JSON, and when
     * reading or parsing throws.
     */
    private fun getAppResources(): AppResourcesEntity? {
        val appResourcesEntity: AppResourcesEntity?
        try {
            val appResourcesEntityJson = mSharedPreferences.getString(SP_KEY_RESOURCES_JSON, null)
                ?: return null
            appResourcesEntity = GsonUtils.fromJson(appResourcesEntityJson, AppResourcesEntity::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }

        return appResourcesEntity
    }

    /**
     * 涂鸦列表涂鸦项图标
     */
    fun getGraffitiDisplayViewDataByTabId(): ArrayList<DBResourcesGiftEntity> {
        val gifts = getGifts()
        val data = arrayListOf<DBResourcesGiftEntity>()
        for (gift in gifts) {
            val tabId = gift.tabId
            // Gifts with a null tabId are skipped.
            if (tabId != null && tabId == graffitiId) {
                data.add(gift)
            }
        }
        return data
    }

    /**
     * 返回幸运礼物数据
     */
    fun getLuckyGiftViewDataByType(): DBResourcesGiftEntity? {
        // Only the first gift whose type is TYPE_LUCKY_GIFT (5) is returned; later ones are
        // ignored, and a null type never matches.
        for (gifts in getGifts()) {
            val type = gifts.type
            if (type != null && type == TYPE_LUCKY_GIFT) {
                return gifts
            }
        }
        return null
    }


    /**
     * Returns the first ui entry, in list order, whose position and type both equal the arguments
     * and whose level collection contains level. For example, (1, 3, 2) needs position 1, type 3,
     * and a level collection holding 2.
     */
    private fun getResourcesEntity(position: Int, type: Int, level: Int): DBResourcesUiEntity? {
        val appResourcesEntity = mAppResourcesEntity
        if (appResourcesEntity != null) {
            appResourcesEntity.ui?.let {
                for (resourcesEntity in it) {
                    if (resourcesEntity.position == position
                        && resourcesEntity.type == type
                        && resourcesEntity.level.contains(level)
                    ) {
                        return resourcesEntity
                    }
                }
            }

        }
        return null
    }

    /**
     * Ignores position entirely and matches only on type and level. The type string is converted
     * with StringUtils.formatToInt before comparing.
     */
    private fun getResourcesEntity(type: String, level: Int): DBResourcesUiEntity? {
        val appResourcesEntity = mAppResourcesEntity
        if (appResourcesEntity != null) {
            appResourcesEntity.ui?.let {
                for (resourcesEntity in it) {
                    if (resourcesEntity.type == StringUtils.formatToInt(type) && resourcesEntity.level.contains(level)) {
                        return resourcesEntity
                    }
                }
            }

        }
        return null
    }

    /**
     * Matches on position and type, both converted from strings. Any entry whose level collection
     * is non-empty qualifies, whatever the levels are.
     */
    private fun getResourcesEntity(position: String, type: String): DBResourcesUiEntity? {
        val appResourcesEntity = mAppResourcesEntity
        if (appResourcesEntity != null) {
            appResourcesEntity.ui?.let {
                for (resourcesEntity in it) {
                    if (resourcesEntity.position == StringUtils.formatToInt(position)
                        && resourcesEntity.type == StringUtils.formatToInt(type)
                        && resourcesEntity.level.isNotEmpty()
                    ) {
                        return resourcesEntity
                    }
                }
            }

        }
        return null
    }

    /**
     * Matches on position alone and returns the first entry at that position, whatever its type or
     * level.
     */
    private fun getResourcesEntity(position: Int): DBResourcesUiEntity? {
        val appResourcesEntity = mAppResourcesEntity
        if (appResourcesEntity != null) {
            appResourcesEntity.ui?.let {
                for (resourcesEntity in it) {
                    if (resourcesEntity.position == position) {
                        return resourcesEntity
                    }
                }
            }
        }
        return null
    }

    /**
     * Logs each ui entry in turn and logs nothing when no data is stored or ui is null.
     */
    fun printAll() {
        val appResourcesEntity = mAppResourcesEntity
        if (appResourcesEntity != null) {
            appResourcesEntity.ui?.let {
                for (resourcesEntity in it) {
                    Logger.i("AppResources", "ui = $resourcesEntity")
                }
            }
        }
    }

    /**
     * Like the getters below, this wraps a lookup and substitutes a default-constructed
     * DBResourcesUiEntity, so callers never receive null.
     */
    fun getStudioWatcherAvatarFrameByRankingTotal(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 1, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getStudioWatcherAvatarFrameByRankingYear(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 2, ranking)
            ?: DBResourcesUiEntity()
    }

    /**
     * 获取主播间贵族头像框
     */
    fun getStudioWatcherAvatarFrameByNobleLevel(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 3, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getStudioWatcherAvatarFrameByGuardLevel(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 5, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getStudioWatcherAvatarFrameByBadgeLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 6, level)
            ?: DBResourcesUiEntity()
    }

    /**
     * Uses the same position 1 and type 6 key as getStudioWatcherAvatarFrameByBadgeLevel, so both
     * return the same entry for a given level.
     */
    fun getCustomAvatarFrameByLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(1, 6, level)
            ?: DBResourcesUiEntity()
    }


    fun getUserLabelByNobleLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(2, 3, level)
            ?: DBResourcesUiEntity()
    }

    fun getUserLabelByVipLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(2, 4, level)
            ?: DBResourcesUiEntity()
    }

    fun getStudioCommentBackgroundColorByNobleLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(3, 3, level)
            ?: DBResourcesUiEntity()
    }

    fun getStudioCommentBackgroundColorByGuardLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(3, 5, level)
            ?: DBResourcesUiEntity()
    }

    @Deprecated("知足上没有用到")
    fun getStudioCommentCornerImageByNobleLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(4, 3, level)
            ?: DBResourcesUiEntity()
    }

    @Deprecated("知足上没有用到")
    fun getStudioCommentCornerImageByGuardLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(4, 5, level)
            ?: DBResourcesUiEntity()
    }

    fun getUserInfoDialogAvatarFrameByNobleLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(5, 3, level)
            ?: DBResourcesUiEntity()
    }

    fun getUserInfoDialogBackgroundByNobleLevel(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(6, 3, level)
            ?: DBResourcesUiEntity()
    }

    fun getUserInfoDialogAvatarByNobleLevel(level: Int): DBResourcesUiEntity {
        // The string overload treats "6" as a type, not a position. It therefore matches a type-6
        // entry at any position whose levels contain level.
        return getResourcesEntity("6", level)
            ?: DBResourcesUiEntity()
    }

    /**
     * 主播主页头像框
     */
    fun getAnchorAvatarFrame(): DBResourcesUiEntity {
        // Returns the first ui entry at position 12, regardless of its type or level.
        return getResourcesEntity(12)
            ?: DBResourcesUiEntity()
    }

    fun getGuardListItemAvatarFrameByRanking(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(13, 5, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getMyGuardListItemAvatarFrameByRanking(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(14, 5, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getGuardAvatarSample(level: Int): DBResourcesUiEntity {
        return getResourcesEntity(15, 5, level)
            ?: DBResourcesUiEntity()
    }

    fun getContributionTotalListItemAvatarFrameByRanking(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(16, 1, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getContributionRearListItemAvatarFrameByRanking(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(16, 2, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getLiveContributionListItemAvatarFrameByRanking(ranking: Int): DBResourcesUiEntity {
        return getResourcesEntity(17, 1, ranking)
            ?: DBResourcesUiEntity()
    }

    fun getBadgeIcon(userBadge: Int): DBResourcesUiEntity {
        return getResourcesEntity(18, 7, userBadge)
            ?: DBResourcesUiEntity()
    }
}
