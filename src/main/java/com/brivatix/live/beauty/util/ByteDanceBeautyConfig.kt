/*
 * Persists beauty settings in a private SharedPreferences file that is opened once when the object
 * is first initialized, so the application context must already be available at that point. Every
 * accessor is synchronized on the object, and every write uses apply(), which commits to disk
 * asynchronously. Beauty intensities are stored under each node type's key and fall back to that
 * type's default value. Sticker and filter paths are stored under fixed keys, while filter
 * intensities are stored under the filter path itself.
 */
package com.brivatix.live.beauty.util

import android.content.Context
import android.content.SharedPreferences
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.enums.ComposeNodeType
import kotlin.jvm.JvmStatic

/**
 * <pre>
 * desc    : 美颜参数配置类
</pre> *
 */
object ByteDanceBeautyConfig {

    private val BEAUTY_CONFIG_NAME = "BEAUTY_CONFIG_NAME"
    private val mSP: SharedPreferences

    init {
        mSP = EVLiveClient.applicationContext
            .getSharedPreferences(BEAUTY_CONFIG_NAME, Context.MODE_PRIVATE)
    }

    private val BEAUTY_CONFIG_KEY_BEAUTY_ENABLE = "BEAUTY_CONFIG_KEY_BEAUTY_ENABLE"

    @JvmStatic
    @Synchronized
    fun isBeautyEnable(): Boolean {
        return mSP.getBoolean(BEAUTY_CONFIG_KEY_BEAUTY_ENABLE, false)
    }

    @JvmStatic
    @Synchronized
    fun setBeautyEnable(enable: Boolean) {
        mSP.edit().putBoolean(BEAUTY_CONFIG_KEY_BEAUTY_ENABLE, enable).apply()
    }

    @Synchronized
    @JvmStatic
    fun updateBeautyIntensity(composeNodeType: ComposeNodeType, value: Float) {
        // Stores the value exactly as given, without the 0 to 1 clamping that filter intensity
        // applies.
        mSP.edit().putFloat(composeNodeType.key, value).apply()
    }

    @Synchronized
    @JvmStatic
    fun getBeautyIntensity(composeNodeType: ComposeNodeType): Float {
        return mSP.getFloat(composeNodeType.key, composeNodeType.defaultValue)
    }

    /**
     * 获取贴纸状态
     *
     * @return 贴纸文件地址
     */
    @JvmStatic
    var stickerPath: String? @Synchronized get() {
        // Returns null until a sticker path has been saved.
        return mSP.getString("stickerPath", null)
    }
        @Synchronized set(stickerPath) {
        mSP.edit().putString("stickerPath", stickerPath).apply()
    }

    /**
     * 获取滤镜状态
     *
     * @return 滤镜文件地址
     */
    @JvmStatic
    var filterPath: String? @Synchronized get() {
        return mSP.getString("filterPath", null)
    }
        @Synchronized set(filterPath) {
        mSP.edit().putString("filterPath", filterPath).apply()
    }

    /**
     * 修改滤镜强度
     */
    @Synchronized
    @JvmStatic
    fun updateFilterIntensity(filterPath: String?, intensity: Float?) {
        // A null or empty path gives no key to store under, so the call returns without writing
        // anything.
        if (filterPath.isNullOrEmpty()) {
            return
        }

        // 保证获取的强度在0-1之间
        val intensitySafe = (intensity ?: 0f).coerceAtLeast(0f).coerceAtMost(1f)
        // For example, a null intensity is stored as 0f and 1.5f is stored as 1f, under the path
        // string used as the key.
        mSP.edit().putFloat(filterPath, intensitySafe).apply()
    }

    /**
     * 获取滤镜强度
     */
    @Synchronized
    @JvmStatic
    fun getFilterIntensity(filterPath: String?): Float {
        // Returns 0f both for a null or empty path and for a path whose intensity was never
        // stored.
        if (filterPath.isNullOrEmpty()) {
            return 0f
        }
        return mSP.getFloat(filterPath, 0.0f)
    }
}
