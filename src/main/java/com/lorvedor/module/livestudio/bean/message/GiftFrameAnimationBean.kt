/*
 * Immutable holder of a canvas, a frames-per-second rate and a list of layers.
 */
package com.lorvedor.module.livestudio.bean.message

data class GiftFrameAnimationBean(
    val canvas: Canvas,

    /**  一秒多少帧动画*/
    val frameRate: Int,
    val layers: List<Layer>
)
