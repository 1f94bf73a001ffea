package com.valvivio.video.inter;

/**
 * Hands one value back to the caller.
 */
public interface GetObjectData<T> {
    void getData(T data);
}
