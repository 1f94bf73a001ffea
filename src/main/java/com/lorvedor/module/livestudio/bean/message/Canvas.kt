package com.lorvedor.module.livestudio.bean.message

/**
 *
 * 具体合成的绘制位置及大小
 */
data class Canvas(val position:Position,val size:Size)
