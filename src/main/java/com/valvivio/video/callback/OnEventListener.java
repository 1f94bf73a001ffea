/*
 * Generic callback that receives one value of type T per event.
 */
package com.valvivio.video.callback;

public interface OnEventListener<T> {
    void onEvent(T t);
}
