package com.valvivio.video.callback;

/**
 * 接受方弹窗接口回调
 */
public interface OnReceiveUserCallListener {
    /**
     * All four methods are abstract, so implementers must handle every outcome, including the
     * timeout.
     */
    void onConfirmClick();//点击通话

    void onCancelClick();//点击挂断

    void onCancelPrepareClick();//点击关闭接听

    void onTimeEnd();//倒计时结束
}
