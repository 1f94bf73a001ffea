/*
 * Like Size without an aspect ratio, using Double relative dimensions.
 */
package com.lorvedor.module.livestudio.bean.message

data class SizeX(
    val relativeHeight: Double,
    val relativeWidth: Double
)
