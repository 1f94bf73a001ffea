/*
 * The contract every beauty engine implements: initialise, process one texture per frame, and
 * release.
 */
package com.brivatix.live.beauty

import com.brivatix.live.beauty.enums.BeautyEngineType

interface IBeautyEngine {

    fun getBeautyEngineType(): BeautyEngineType

    fun initBeautyEngine()

    fun processTexture(textureId: Int, width: Int, height: Int): Int

    fun releaseBeautyEngine()
}
