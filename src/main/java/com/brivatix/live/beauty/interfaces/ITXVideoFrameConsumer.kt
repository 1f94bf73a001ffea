/*
 * Declares a callback that receives a texture frame by id, with its width and height.
 */
package com.brivatix.live.beauty.interfaces

interface ITXVideoFrameConsumer {
    fun consumeTextureFrame(textureId: Int, width: Int, height: Int)
}
