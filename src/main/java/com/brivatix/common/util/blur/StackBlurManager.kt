package com.brivatix.common.util.blur

import android.graphics.Bitmap

/**
 * 对图片做模糊：水平、垂直各做一遍 radius 半径的均值模糊，原图不变
 */
class StackBlurManager(private val image: Bitmap) {

    fun process(radius: Int): Bitmap {
        val w = image.width
        val h = image.height
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        if (radius >= 1 && w > 0 && h > 0) {
            val tmp = IntArray(w * h)
            blurPass(pixels, tmp, w, h, radius, 1, w)
            blurPass(tmp, pixels, h, w, radius, w, 1)
        }
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /**
     * 沿一个方向做均值模糊：len 是每条线的长度，lines 是线的条数，step 是线内相邻像素的下标差，lineStep 是相邻线的起点差
     */
    private fun blurPass(src: IntArray, dst: IntArray, len: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(len - 1)) {
                    val p = src[base + k * step]
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
                    n++
                }
                dst[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
