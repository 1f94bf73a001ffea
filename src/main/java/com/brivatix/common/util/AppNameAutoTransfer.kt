/*
 * Rewrites text so that the display name linked to a package name is replaced by the current app's
 * name.
 */
package com.brivatix.common.util

import kotlin.jvm.JvmStatic

object AppNameAutoTransfer {
    /**
     * Package name to display name; several packages share a display name, such as "知足" and "易恋".
     */
    private val mAppNameMap = HashMap<String, String>()

    init {
        mAppNameMap["com.ccvideo"] = "知足"
        mAppNameMap["com.oplive"] = "偶拍"
        mAppNameMap["com.lorvedor.lite"] = "知足极速版"
        mAppNameMap["com.prirara.fadelive"] = "Fade"
        mAppNameMap["com.cloudmagic.magiclive"] = "哇塞直播"
        mAppNameMap["com.lorvedor.elive"] = "知足"
        mAppNameMap["com.elove"] = "易恋"
        mAppNameMap["com.prirara.stockings"] = "丝直播"
        mAppNameMap["com.lorvedor.secretchat"] = "足迹"
        mAppNameMap["com.brivatix.community"] = "香蕉社区"
        mAppNameMap["com.prirara.ymlive"] = "幺妹直播"
        mAppNameMap["com.prirara.yipinlive"] = "易聘"
        mAppNameMap["com.exciting.life"] = "Lorvedor"
        mAppNameMap["com.prirara.ylive"] = "Y直播伴侣"
        mAppNameMap["com.prirara.sizulive"] = "丝足直播"
        mAppNameMap["com.prirara.zuji"] = "足迹"
        mAppNameMap["com.prirara.renrovia"] = "芙蓉"
        mAppNameMap["com.prirara.dragonlive"] = "龙直播"
        mAppNameMap["com.prirara.easylove"] = "易恋"
    }

    @JvmStatic
    fun transfer(packageName: String, currentAppName: String, text: String?): String? {
        val appName = mAppNameMap[packageName]
        return if (appName != null && appName != currentAppName) {
            text?.replace(appName, currentAppName, true)
        } else {
            text
        }
    }
}
