/*
 * Immutable record that pairs a non-null key with a position and a size; unlike its siblings, it
 * is not Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

data class Layer(
    val key: String,
    val position: PositionX,
    val size: SizeX
)
