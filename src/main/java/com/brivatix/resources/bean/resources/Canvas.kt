package com.brivatix.resources.bean.resources

import java.io.Serializable

/**
 * 合成画面的绘制位置及大小
 */
class Canvas(
    val position: Position,
    val size: Size
) : Serializable
