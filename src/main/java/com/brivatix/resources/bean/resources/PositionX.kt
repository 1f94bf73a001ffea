/*
 * Same four Double fields as Position, as the separate serializable type that Layer uses.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class PositionX(
    val anchorPointX: Double,
    val anchorPointY: Double,
    val x: Double,
    val y: Double
) : Serializable
