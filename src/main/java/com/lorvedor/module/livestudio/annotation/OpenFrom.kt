/*
 * Lists the places the live studio can be opened from, as a source-only Int annotation that lint
 * checks against the constants named in its IntDef.
 */
package com.lorvedor.module.livestudio.annotation

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(OpenFrom.Companion.AUDIENCE_LIVE, OpenFrom.Companion.ANCHOR_LIVE, OpenFrom.Companion.SOLO_LIVE, OpenFrom.Companion.PERSONAL_CENTER)
annotation class OpenFrom {
    companion object {
        const val AUDIENCE_LIVE = 1  // 观众进入直播间
        const val ANCHOR_LIVE = 2  // 主播开始直播
        const val SOLO_LIVE = 3  // 主播单开
        const val PERSONAL_CENTER = 4  // 个人中心进入
        const val SHORT_VIDEO = 5  // 短视频进入
    }
}
