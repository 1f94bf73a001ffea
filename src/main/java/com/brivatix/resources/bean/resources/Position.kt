/*
 * Serializable anchor point and x/y coordinates, all held as Double values.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class Position(
    val anchorPointX: Double,
    val anchorPointY: Double,
    val x: Double,
    val y: Double
) : Serializable
