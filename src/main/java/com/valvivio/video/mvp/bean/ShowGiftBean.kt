/*
 * Mutable trio of integers (number, giftId, priority) with value-based equality and copy.
 */
package com.valvivio.video.mvp.bean

data class ShowGiftBean(
        var number: Int,
        var giftId: Int,
        var priority: Int
)
