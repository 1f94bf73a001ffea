/*
 * Pairs a string key with a PositionX placement and a SizeX size, both serializable.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class Layer(
    val key: String,
    val position: PositionX,
    val size: SizeX
) : Serializable
