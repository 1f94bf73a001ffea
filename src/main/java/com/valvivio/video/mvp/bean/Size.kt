/*
 * Immutable value of a Double aspectRatio with integer relativeHeight and relativeWidth.
 */
package com.valvivio.video.mvp.bean

data class Size(
        val aspectRatio: Double,
        val relativeHeight: Int,
        val relativeWidth: Int
)
