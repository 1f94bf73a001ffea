/*
 * Serializable frame animation description holding a canvas, a frame rate and an ordered layer
 * list.
 */
package com.brivatix.resources.bean.resources

import java.io.Serializable

class GiftFrameAnimationBean(
    val canvas: Canvas,
    val frameRate: Int,
    val layers: List<Layer>
) : Serializable
