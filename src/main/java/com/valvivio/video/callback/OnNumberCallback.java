/*
 * Callback that receives a single integer value as its only argument.
 */
package com.valvivio.video.callback;

public interface OnNumberCallback {
    void onNumber(int number);
}
