/*
 * Declares a callback that takes a source video frame and a destination video frame on each call.
 */
package com.brivatix.live.beauty.interfaces

import com.tencent.live2.V2TXLiveDef

interface ITXVideoFrameConsumer2 {
    fun consumeTextureFrame(srcFrame: V2TXLiveDef.V2TXLiveVideoFrame, dstFrame: V2TXLiveDef.V2TXLiveVideoFrame)
}
