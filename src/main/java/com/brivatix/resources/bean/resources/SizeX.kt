/*
 * Relative height and width as Doubles; Layer uses this type, not Size.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class SizeX(
    val relativeHeight: Double,
    val relativeWidth: Double
) : Serializable
