/*
 * Immutable size: a Double aspect ratio and integer relative dimensions.
 */
package com.lorvedor.module.livestudio.bean.message

data class Size(
    val aspectRatio: Double,
    val relativeHeight: Int,
    val relativeWidth: Int
)
