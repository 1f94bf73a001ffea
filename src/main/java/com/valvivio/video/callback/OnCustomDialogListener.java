package com.valvivio.video.callback;

/**
 * 用于自定义布局弹窗按钮点击事件
 */
public interface OnCustomDialogListener {
    /**
     * 确定按钮点击事件
     */
    void onSure();

    /**
     * 取消按钮点击事件
     */
    void onCancel();

    /**
     * Simple Adapter of {@link OnCustomDialogListener}.
     */
    abstract class SimpleAdapter implements OnCustomDialogListener {
        /**
         * Only onCancel gets an empty default; subclasses must still implement onSure.
         */
        @Override
        public void onCancel() {

        }
    }
}
