/*
 * Callback that takes one boolean flag, passed as isSetLessMic.
 */
package com.valvivio.video.callback;

public interface ShutUpCallback {
    void shutUp(boolean isSetLessMic);
}
