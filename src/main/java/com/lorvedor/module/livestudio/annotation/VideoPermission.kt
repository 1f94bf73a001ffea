/*
 * Declares a source-only Int annotation for who may see a video, with constants lint checks
 * through the IntDef list; at runtime these are plain Ints.
 */
package com.lorvedor.module.livestudio.annotation

import androidx.annotation.IntDef

@IntDef(
    VideoPermission.PUBLIC,
    VideoPermission.SHARE,
    VideoPermission.PRIVATE,
    VideoPermission.ALL_FRIENDS,
    VideoPermission.PART_FRIENDS,
    VideoPermission.PART_FRIENDS_LIMIT,
    VideoPermission.PRIVATE_CHAT,
    VideoPermission.PAID
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class VideoPermission {
    companion object {
        const val PUBLIC = 0   // 公开
        const val SHARE = 1    //自己可见
        const val PRIVATE = 2  //仅粉丝可见
        const val ALL_FRIENDS = 3  //好友可见
        const val PART_FRIENDS = 4  //部分好友可见
        const val PART_FRIENDS_LIMIT = 5  //不给谁看
        /**
         * Code 6 has no name and PRIVATE_CHAT at 8 is declared before PAID at 7, so the numbers
         * are fixed codes rather than an ordered range.
         */
        const val PRIVATE_CHAT = 8    // 私聊可见
        const val PAID = 7   // 可付费可见
    }
}
