package com.brivatix.live.beauty.effect.core.v4.effect

import android.opengl.GLES20

/**
 * 特效输出用的目标纹理：按帧的宽高准备一张 RGBA 纹理，尺寸变了再重建
 */
class EffectRender {

    private var textureId = 0
    private var textureWidth = 0
    private var textureHeight = 0

    fun prepareTexture(width: Int, height: Int): Int {
        if (textureId != 0 && width == textureWidth && height == textureHeight) {
            return textureId
        }
        release()
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        textureWidth = width
        textureHeight = height
        return textureId
    }

    fun release() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        }
        textureId = 0
        textureWidth = 0
        textureHeight = 0
    }
}
