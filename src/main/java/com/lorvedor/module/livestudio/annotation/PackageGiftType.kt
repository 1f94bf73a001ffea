/*
 * Names the kinds of item a gift package can hold, as a source-retained Int annotation checked by
 * lint. The constants behave like enum values but stay plain Ints at runtime, so each stored or
 * transmitted number must keep its exact value.
 */
package com.lorvedor.module.livestudio.annotation

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    PackageGiftType.GIFT,
    PackageGiftType.LIANGHAO,
    PackageGiftType.ZUOQI,
    PackageGiftType.OFFICIAL,
    PackageGiftType.FILM_TICKET,
    PackageGiftType.TOP_TICKET,
    PackageGiftType.FRAGMENT,
    PackageGiftType.BEAN,
    PackageGiftType.BROADCAST_TICKET, // 广播券
    PackageGiftType.HELP_TOP,
    PackageGiftType.TREASURE_CHEST,
    PackageGiftType.CHANGE_NAME,
    PackageGiftType.RUN_WAY_HORN,
    PackageGiftType.WORLD_LOUDSPEAKER

)
annotation class PackageGiftType {
    /**
     * Codes are not contiguous: 11, 12, 15 and 16 have no name here, and 14 is declared before 13.
     * Each number is an identity, so adding a constant means choosing an unused number, not the
     * next line's.
     */
    companion object {
        const val GIFT = 1
        const val LIANGHAO = 2
        const val ZUOQI = 3
        const val OFFICIAL = 4  // 工会礼物
        const val FILM_TICKET = 5 // 电影票
        const val TOP_TICKET = 6  // 冲顶券
        const val FRAGMENT = 7
        const val BEAN = 8
        const val BROADCAST_TICKET = 9
        const val HELP_TOP = 10
        const val TREASURE_CHEST = 14
        const val CHANGE_NAME = 13
        const val RUN_WAY_HORN = 17  // T台喊话
        const val WORLD_LOUDSPEAKER = 18  // 世界喇叭
    }
}
