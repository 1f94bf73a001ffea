package com.valvivio.video.mvp.bean

data class Position(
        val anchorPointX: Double,
        val anchorPointY: Double,
        val x: Double,
        val y: Double
)
