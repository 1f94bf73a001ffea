package com.brivatix.live.enums

/**
 * 直播分辨率（竖屏宽 x 高）
 */
enum class EVVideoDimensions(val width: Int, val height: Int) {
    W540_H960(540, 960),
    W720_H1280(720, 1280)
}
