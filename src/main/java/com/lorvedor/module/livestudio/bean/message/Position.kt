/*
 * Immutable record of four Double values; data-class equality compares all four.
 */
package com.lorvedor.module.livestudio.bean.message

data class Position(
    val anchorPointX: Double,
    val anchorPointY: Double,
    val x: Double,
    val y: Double
)
