/*
 * Serializable aspect ratio plus relative height and width as Int values.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class Size(
    val aspectRatio: Double,
    val relativeHeight: Int,
    val relativeWidth: Int
) : Serializable
