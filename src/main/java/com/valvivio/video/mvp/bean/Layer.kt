package com.valvivio.video.mvp.bean

data class Layer(
        val key: String,
        val position: PositionX,
        val size: SizeX
)
