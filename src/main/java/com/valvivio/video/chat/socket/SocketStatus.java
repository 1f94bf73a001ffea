package com.valvivio.video.chat.socket;

/**
 * SocketStatus: TCP 连接状态
 */
public enum SocketStatus {
    /**
     * 正在连接
     */
    CONNECTING,

    /**
     * 连接成功
     */
    CONNECT_SUCCESS,

    /**
     * 未连接
     */
    NOT_CONNECT,

    /**
     * 连接失败
     */
    CONNECT_FAILURE
}
