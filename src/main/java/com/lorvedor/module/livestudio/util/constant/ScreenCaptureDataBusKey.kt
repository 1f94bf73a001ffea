/*
 * Holds the data bus keys that switch screen capture protection on and off.
 */
package com.lorvedor.module.livestudio.util.constant

object ScreenCaptureDataBusKey {
    // 启用录屏防护
    const val KEY_SCREEN_CAPTURE_ENABLE = "key_screen_capture_enable"
    // 禁用录屏防护
    const val KEY_SCREEN_CAPTURE_DISABLE = "key_screen_capture_disable"
}
