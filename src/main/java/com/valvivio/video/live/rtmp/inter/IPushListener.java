/*
 * Callbacks for encoder errors, push success and push disconnection.
 */
package com.valvivio.video.live.rtmp.inter;

/**
 * 推流控制回调
 */
public interface IPushListener {
    void encodeError();

    void pushSuccess();

    void pushDisconnect();
}
