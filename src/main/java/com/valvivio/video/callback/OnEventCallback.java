/*
 * Callback with no arguments, called to signal that an event happened.
 */
package com.valvivio.video.callback;

public interface OnEventCallback {
    void onEvent();
}
