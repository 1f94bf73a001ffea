/*
 * Tells which product variant the build is by comparing BuildConfig.FLAVOR with fixed names, so
 * each result is constant for a given build. Some checks group flavors: isQz is true for "qz",
 * "waimao", "qz_online" and "yzb", and isSupportYouShouFunction is true for "youshou" and
 * "rhlive". groupId turns the flavor into a string ID. isChannelApp reads a private list instead
 * of the flavor.
 */
package com.valvivio.video.utils

import android.text.TextUtils
import com.qzsoup.BuildConfig
import kotlin.jvm.JvmStatic

object FlavorUtils {

    /**
     * 是否思之播发布版
     */
    @JvmStatic
    val isSiZhiBo: Boolean
        get() = "sizhibo" == BuildConfig.FLAVOR

    /**
     * 是否芙蓉直播发布版
     */
    @JvmStatic
    fun isFuRong(): Boolean = "furongzhibo" == BuildConfig.FLAVOR

    /**
     * 是否海外直播发布版
     */
    @JvmStatic
    val isLorveDor: Boolean
        get() = "lorvedor" == BuildConfig.FLAVOR

    /**
     * 是否思织直播发布版
     */
    @JvmStatic
    val isSiZuZhiBo: Boolean
        get() = "sizuzhibo" == BuildConfig.FLAVOR

    /**
     * 是否芝士取圈发布版
     */
    @JvmStatic
    fun isQz(): Boolean = ("qz" == BuildConfig.FLAVOR
                || isWaiMao || this.isQzOnline || isYZB)

    /**
     * 是否芝士取圈发布版
     */
    @JvmStatic
    val isCurrentQz: Boolean
        get() = "qz" == BuildConfig.FLAVOR

    /**
     * Matches "yzb" exactly. A "yzb_channel" build is false here and is not counted by isQz
     * either.
     */
    @JvmStatic
    val isYZB: Boolean
        get() = "yzb" == BuildConfig.FLAVOR

    @JvmStatic
    val isYZB_Channel: Boolean
        get() = "yzb_channel" == BuildConfig.FLAVOR

    /**
     * 是否毫厘发布版
     */
    @JvmStatic
    val isMinglian: Boolean
        get() = "footlive" == BuildConfig.FLAVOR

    /**
     * 是否有手发布版
     */
    @JvmStatic
    fun isYouShou(): Boolean = TextUtils.equals("youshou", BuildConfig.FLAVOR)

    /**
     * 支持有手功能功能
     */
    @JvmStatic
    fun isSupportYouShouFunction(): Boolean = isYouShou() || isYouShouChannel()

    /**
     * 是否外贸自媒体版本
     */
    @JvmStatic
    val isWaiMao: Boolean
        get() = TextUtils.equals("waimao", BuildConfig.FLAVOR)


    /**
     * A "furongzhibo" build returns "20"; every other flavor returns "0".
     */
    @JvmStatic
    fun groupId(): String = if (isFuRong()) "20" else "0"

    /**
     * 是否二次封装有手功能版本
     */
    @JvmStatic
    fun isYouShouChannel(): Boolean = TextUtils.equals("rhlive", BuildConfig.FLAVOR)

    @JvmStatic
    val isQzOnline: Boolean
        get() = TextUtils.equals("qz_online", BuildConfig.FLAVOR)

    /**
     * Filled only by the init block below and never changed afterwards within this object.
     */
    private val list: MutableList<String> = ArrayList()

    init {
        list.add("ellite")
    }

    /**
     * Since list always holds "ellite", this evaluates to false in every build.
     */
    @JvmStatic
    val isChannelApp: Boolean
        get() = !list.contains("ellite")
}
