/*
 * Integer codes for a PK result: tie 0, defeat 1, victory 2.
 */
package com.lorvedor.module.livestudio.bean.pk

object PKResultStatus {
    const val TIE = 0

    /**
     * 输了
     */
    const val DEFEAT = 1

    /**
     * 赢了
     */
    const val VICTORY = 2
}
