/*
 * Immutable value like Size but with Double relative dimensions and no aspectRatio.
 */
package com.valvivio.video.mvp.bean

data class SizeX(
        val relativeHeight: Double,
        val relativeWidth: Double
)
