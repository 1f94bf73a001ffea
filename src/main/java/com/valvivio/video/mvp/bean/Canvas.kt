/*
 * Immutable value that pairs a Position with a Size.
 */
package com.valvivio.video.mvp.bean

data class Canvas(val position: Position, val size: Size)
