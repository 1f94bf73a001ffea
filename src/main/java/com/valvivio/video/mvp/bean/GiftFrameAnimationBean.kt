package com.valvivio.video.mvp.bean

data class GiftFrameAnimationBean(
        val canvas: Canvas,
        val frameRate: Int,
        val layers: List<Layer>
)
