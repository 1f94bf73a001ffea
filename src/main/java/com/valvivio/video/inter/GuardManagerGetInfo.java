package com.valvivio.video.inter;

/**
 * Hands the chosen guard picture id back to the caller.
 */
public interface GuardManagerGetInfo {
    void getInfo(String imageId);
}
