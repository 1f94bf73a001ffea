/*
 * Immutable value of four doubles: anchorPointX, anchorPointY, x and y.
 */
package com.valvivio.video.mvp.bean

data class PositionX(
        val anchorPointX: Double,
        val anchorPointY: Double,
        val x: Double,
        val y: Double
)
