package com.valvivio.video.view.wheelview;

/**
 * The simple Wheel listener that interface with user which
 * want to receive the callback when the current item has been clicked
 * 当前项被点击时候实现接口的类的回调
 */
public interface OnWheelClickedListener {
    /**
     * Callback method
     * 回调方法
     * @param wheel 指定的滚轮
     * @param itemIndex 滚轮项index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
