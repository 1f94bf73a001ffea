package com.valvivio.video.view.wheelview;

/**
 * 滚轮改变事件监听器
 */
public interface OnWheelChangedListener {
    /**
     * 通知当前滚轮更改滚轮的索引
     *
     * @param wheel    滚轮
     * @param oldValue 旧的索引
     * @param newValue 新的索引
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
