package com.valvivio.video.view.wheelview;

/**
 * Wheel scrolled listener interface.
 * 上下滚动的监听器
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 开始滚动。
     * @param wheel the wheel view 滚轮view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * 结束滚动。
     * @param wheel the wheel view 滚轮view
     */
    void onScrollingFinished(WheelView wheel);
}
