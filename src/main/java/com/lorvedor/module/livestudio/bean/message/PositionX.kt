/*
 * Has the same properties as Position but is a distinct type, so a PositionX never equals a
 * Position.
 */
package com.lorvedor.module.livestudio.bean.message

data class PositionX(
    val anchorPointX: Double,
    val anchorPointY: Double,
    val x: Double,
    val y: Double
)
