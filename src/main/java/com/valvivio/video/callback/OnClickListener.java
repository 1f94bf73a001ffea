/*
 * Generic callback that receives a single value of type T on click.
 */
package com.valvivio.video.callback;

public interface OnClickListener<T> {

    void click(T t);
}
