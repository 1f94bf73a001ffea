/*
 * Defines a source-retained Int annotation whose companion constants name gift categories, so lint
 * can flag an annotated Int that carries a value outside the IntDef list. Nothing survives
 * compilation, so callers still pass and store plain Ints.
 */
package com.lorvedor.module.livestudio.annotation

import androidx.annotation.IntDef

@IntDef(
    GiftType.EMOJI,
    GiftType.DIAMOND,
    GiftType.GIFT,
    GiftType.ENTITY,
    GiftType.UNKNOWN,
    GiftType.LUCK,
    GiftType.TOOL,
    GiftType.NOBLE,
    GiftType.GUARDIAN,
    GiftType.GAME,
    GiftType.FREE,
    GiftType.BEAN,
    GiftType.FANS,
    GiftType.TREASURE_CHEST,
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class GiftType {
    companion object {
        const val EMOJI = 0
        const val DIAMOND = 1
        const val GIFT = 2
        const val ENTITY = 3
        const val UNKNOWN = 4
        const val LUCK = 5
        const val TOOL = 6
        const val NOBLE = 7
        const val GUARDIAN = 8
        const val GAME = 9
        const val FREE = 10
        const val BEAN = 11
        const val FANS = 12
        /**
         * The values are fixed codes, not positions: TREASURE_CHEST is 14 and is declared before
         * GRAFFITI at 13, so reordering lines must not renumber them.
         */
        const val TREASURE_CHEST = 14
        const val GRAFFITI = 13
    }
}
